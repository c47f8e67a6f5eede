/*
 * Shows a dimmed full-screen overlay that cuts a circular hole around a target view, points at it
 * with a small triangle and places a text tooltip beside it. show() sets the tooltip text, fades
 * the overlay in if it was hidden, then calls animateHoleFor(). animateHoleFor() works out the
 * target's screen center, starts OnboardingViewHoleAnimation and positions the tooltip. That
 * animation writes center, holeRadius and trianglePath on each frame, and draw() reads those same
 * fields. A tap on the overlay asks an OnboardingViewController context for the next step, and
 * dismiss() fades the overlay out.
 */
package com.zalrito.view

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zalrito.R
import com.zalrito.components.onboarding.OnboardingViewController
import com.zalrito.shared.pojo.ICOnboardingItem
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2

/**
 * Expects a child TextView with id tv_tooltip and an Activity context; show() looks up the one and
 * animateHoleFor() casts the other.
 */
class OnboardingView : FrameLayout {

    /**
     * Dims the whole overlay; alpha 183 of 255 gives roughly 72% black.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Gets CLEAR mode in init, so drawing the hole circle with it erases pixels instead of
     * painting them.
     */
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * holeRadius, center and trianglePath are rewritten by OnboardingViewHoleAnimation on every
     * frame and read by draw(); center holds screen pixels and is used unchanged as drawing
     * coordinates.
     */
    var holeRadius = 0f
    var center = PointF(0F,0F)
    var trianglePath = Path()
    val trianglePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Saved by show() and read by animateHoleFor() to pick the tablet offsets.
     */
    private var isTablet = false

    /**
     * Bound in show() before animateHoleFor() uses it; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var tooltip: TextView

    ////////////////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////////////////

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int)
            : super(context, attrs, defStyle, defStyleRes)

    ////////////////////////////////////////////////////////////
    // Lifecycle
    ////////////////////////////////////////////////////////////

    init {
        // Starts hidden and not clickable, so it neither shows nor takes touches until show()
        // runs.
        visibility = View.GONE
        isClickable = false
        // A ViewGroup skips its own drawing by default; without this, draw() would not paint the
        // dim layer.
        setWillNotDraw(false)
        // A CLEAR circle erases to transparent only inside an offscreen layer; drawn straight into
        // the window it shows black instead of the content underneath.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        holePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        paint.color = Color.argb(183, 0, 0, 0)
        paint.style = Paint.Style.FILL

        trianglePaint.color = ContextCompat.getColor(context, R.color.colorSecondary5)
        trianglePaint.style = Paint.Style.FILL

        // Acts only when the context implements OnboardingViewController; otherwise the tap is
        // consumed and ignored.
        setOnClickListener {
            ((it.context as? OnboardingViewController))?.processNextOnboardingView(false)
        }
    }

    /**
     * Order matters: dim everything, punch the hole, draw the pointer, then let super.draw() paint
     * the children so the tooltip sits above the dim layer.
     */
    override fun draw(canvas: Canvas) {
        canvas.drawPaint(paint)
        canvas.drawCircle(center.x, center.y, holeRadius, holePaint)
        canvas.drawPath(trianglePath, trianglePaint)
        super.draw(canvas)
    }

    ////////////////////////////////////////////////////////////
    // Public methods
    ////////////////////////////////////////////////////////////

    fun show(v: View, isTablet: Boolean, item: ICOnboardingItem) {
        this.isTablet = isTablet
        val wasVisible = visibility == View.VISIBLE
        if(visibility != View.VISIBLE) {
            visibility = View.VISIBLE
            alpha = 1F
        }
        // The non-null assertion means the layout must contain tv_tooltip or this throws.
        tooltip = findViewById<TextView>(R.id.tv_tooltip)!!
        tooltip.text = UiUtils.fromHtml(item.text)
        // Kept hidden until animateHoleFor() has placed it, so it never shows at the previous
        // target's position.
        tooltip.visibility = View.GONE
        isClickable = true
        // A hidden overlay fades in over 200 ms before the hole animates; an overlay that is
        // already visible moves the hole straight to the new target.
        if(!wasVisible) {
            alpha = 0F
            visibility = View.VISIBLE
            animate().alpha(1F)
                .setDuration(200)
                .withEndAction {
                    animateHoleFor(v)
                }
                .start()
        } else {
            animateHoleFor(v)
        }
    }

    /**
     * Fades out over 300 ms and becomes GONE when the fade ends.
     */
    fun dismiss() {
        animate().alpha(0F)
            .withEndAction { visibility = View.GONE }
            .setDuration(300).start()
    }

    ////////////////////////////////////////////////////////////
    // Private methods
    ////////////////////////////////////////////////////////////

    private fun animateHoleFor(v: View) {
        val margin = context.resources.getDimensionPixelSize(R.dimen.general_margin)
        val height = Math.round(v.measuredWidth.toDouble())
        // Picks the hole radius: a target exactly 75dp wide (compared after rounding) gets 45dp
        // and any other width gets 26dp, so at density 2 a 150px-wide view gets 90px and others
        // get 52px.
        val h = if(height == Math.round(
                UiUtils2.dpToPx(context, 75F).toDouble()
        )) UiUtils2.dpToPx(context, 45F) else UiUtils2.dpToPx(context, 26F)
        val toPointOfViewOnScreen = intArrayOf(0, 0)
        v.getLocationOnScreen(toPointOfViewOnScreen)
        // On tablets the hole sits at the view's width minus half of letterbox_margin_440 (already
        // in pixels); on phones it sits at the horizontal center.
        toPointOfViewOnScreen[0] += if(isTablet)v.measuredWidth -
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX, context.resources
                        .getDimension(R.dimen.letterbox_margin_440) / 2, context.resources.displayMetrics).toInt()
                else v.measuredWidth / 2
        // Adding half the height makes the y value the target's vertical center.
        toPointOfViewOnScreen[1] += v.measuredHeight / 2
        val onboardingViewHoleAnimation =
            OnboardingViewHoleAnimation(this, h, PointF(toPointOfViewOnScreen[0].toFloat(),toPointOfViewOnScreen[1].toFloat()))
        startAnimation(onboardingViewHoleAnimation)
        // The tooltip is capped at two fifths of the screen width, for example 432px on a 1080px
        // screen.
        tooltip.maxWidth = context.getResources().getDisplayMetrics().widthPixels * 2 / 5
        // This local shadows the overlay's own measured width and is capped at the tooltip's
        // maximum; an unmeasured width of 0 also falls back to the maximum, so centered placement
        // below uses half of that maximum.
        var measuredWidth = measuredWidth
        if(measuredWidth == 0 || measuredWidth > tooltip.maxWidth)
            measuredWidth = tooltip.maxWidth
        val layoutParams = tooltip.layoutParams as? LayoutParams
        // The margins are reset because the same tooltip is reused between steps and each branch
        // below sets only some of them.
        layoutParams?.leftMargin = 0
        layoutParams?.rightMargin = 0
        layoutParams?.topMargin = 0
        layoutParams?.bottomMargin = 0
        val point = Point()
        (context as Activity).windowManager.defaultDisplay.getRealSize(point)
        val navigationBarHeight = UiUtils.getNavigationBarHeight(context)
        // Targets in the lower half get the tooltip above the hole, others below it
        if (toPointOfViewOnScreen[1] > context.getResources().getDisplayMetrics().heightPixels / 2) {
            // Takes the distance from the hole's center to the real screen bottom, subtracts the
            // navigation bar and adds the radius plus two margins. The tooltip therefore ends
            // above the hole and its triangle, which reaches radius plus two margins above the
            // center; tablets subtract a further 20 px.
            val bottomMargin = (if(isTablet) point.y - toPointOfViewOnScreen[1] -20 else point.y - toPointOfViewOnScreen[1]) - navigationBarHeight + h.toInt() + 2 * margin
            layoutParams?.bottomMargin = bottomMargin
            // Despite its name this is one fifth of the width: on a 1080px screen it is 216, so x
            // below 216 aligns left, x above 648 aligns right, and anything between is centered on
            // the target.
            val quarter = context.getResources().getDisplayMetrics().widthPixels / 5
            when {
                toPointOfViewOnScreen[0] < quarter -> {
                    layoutParams?.gravity = Gravity.BOTTOM or Gravity.LEFT
                    val leftMargin = if(isTablet) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PX, context.resources
                                .getDimension(R.dimen.letterbox_margin_60) / 2, context.resources.displayMetrics).toInt() else context.getResources().getDimensionPixelSize(
                        R.dimen.general_quarter_margin
                    )
                    layoutParams?.leftMargin = leftMargin
                }

                toPointOfViewOnScreen[0] > 3 * quarter -> {
                    layoutParams?.gravity = Gravity.BOTTOM or Gravity.RIGHT
                    val rightMargin = if(isTablet)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX, context.resources
                            .getDimension(R.dimen.letterbox_margin_60) / 2, context.resources.displayMetrics).toInt() else context.getResources().getDimensionPixelSize(
                        R.dimen.general_quarter_margin
                    )
                    layoutParams?.rightMargin = rightMargin
                }

                else -> {
                    layoutParams?.gravity = Gravity.BOTTOM or Gravity.LEFT
                    // Centers the capped width on the target: with a 432px maximum and x = 540,
                    // leftMargin is 540 - 216 = 324.
                    layoutParams?.leftMargin = toPointOfViewOnScreen[0] - measuredWidth / 2
                }
            }
        } else {
            // Puts the tooltip's top below the hole and the triangle, which ends radius plus two
            // margins under the center.
            layoutParams?.topMargin = toPointOfViewOnScreen[1] + h.toInt() + 2 * margin
            val quarter = context.getResources().getDisplayMetrics().widthPixels / 5
            when {
                toPointOfViewOnScreen[0] < quarter -> {
                    layoutParams?.gravity = Gravity.TOP or Gravity.LEFT
                    layoutParams?.leftMargin = context.getResources().getDimensionPixelSize(R.dimen.general_quarter_margin)
                }

                toPointOfViewOnScreen[0] > 3 * quarter -> {
                    layoutParams?.gravity = Gravity.TOP or Gravity.RIGHT
                    layoutParams?.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.general_quarter_margin)
                }

                else -> {
                    layoutParams?.gravity = Gravity.TOP or Gravity.LEFT
                    layoutParams?.leftMargin = toPointOfViewOnScreen[0] - measuredWidth / 2
                }
            }
        }
        // Reassigning the params makes the tooltip lay out again with the new gravity and margins.
        tooltip.layoutParams = layoutParams
        tooltip.visibility = View.VISIBLE
    }
}
