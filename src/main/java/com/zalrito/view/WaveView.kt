/*
 * Draws a horizontal wave band: a cubic curve across the full width, filled either above or below
 * it, with an optional stroke along the same curve. The shape comes from a three-value array, each
 * value a percentage of the view's width. It is first taken from the session user's saved curve
 * and can later be replaced through setupWith. onMeasure derives the view height from the first
 * value, so it matches the fill height that draw uses. Constructors given an AttributeSet then
 * read the fill mode and its color through readStyle.
 */
package com.zalrito.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import com.zalrito.R
import com.zalrito.shared.storage.ICSessionStorage

class WaveView : View {

    private val paint = Paint()
    /**
     * Rebuilt from scratch on every draw call, so it is always assigned before use.
     */
    private lateinit var path: Path

    private val strokePaint = Paint()
    /**
     * Null means no stroke; draw builds and paints the stroke path only while this is non-null.
     */
    private var strokePath: Path? = null

    // Default curve value
    private var curve = doubleArrayOf(5.0, 40.0, 8.0)
    /**
     * A value of 1 fills above the curve up to the top edge; any other value fills below it.
     */
    private var fillMode = 0

    //region Constructors

    constructor(context: Context) : super(context) {
        // This constructor reads no attributes, so fillMode stays 0 and the fill is drawn below
        // the curve.
        paint.color = -0x1
        paint.style = Paint.Style.FILL
        paint.flags = Paint.ANTI_ALIAS_FLAG

        strokePaint.color = -0x10000
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = resources.getDimension(R.dimen.wave_stroke)
        strokePaint.flags = Paint.ANTI_ALIAS_FLAG

        // The saved curve replaces the default only when session, user and curve are all present;
        // otherwise the default array stays.
        val session = ICSessionStorage.getInstance().session
        if (session != null) {
            val user = session.user
            if (user != null) {
                val savedCurve = user.curve
                if (savedCurve != null) setupWith(savedCurve)
            }
        }
    }

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        paint.color = -0x1
        paint.style = Paint.Style.FILL
        paint.flags = Paint.ANTI_ALIAS_FLAG

        strokePaint.color = -0x10000
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = resources.getDimension(R.dimen.wave_stroke)
        strokePaint.flags = Paint.ANTI_ALIAS_FLAG

        val session = ICSessionStorage.getInstance().session
        if (session != null) {
            val user = session.user
            if (user != null) {
                val savedCurve = user.curve
                if (savedCurve != null) setupWith(savedCurve)
            }
        }

        // Runs after the saved curve is applied; readStyle changes only the fill mode and the fill
        // color, never the curve.
        readStyle(attributes, 0, 0)
    }

    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(context, attributes, defStyleAttr) {
        paint.color = -0x1
        paint.style = Paint.Style.FILL
        paint.flags = Paint.ANTI_ALIAS_FLAG

        strokePaint.color = -0x10000
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = resources.getDimension(R.dimen.wave_stroke)
        strokePaint.flags = Paint.ANTI_ALIAS_FLAG

        val session = ICSessionStorage.getInstance().session
        if (session != null) {
            val user = session.user
            if (user != null) {
                val savedCurve = user.curve
                if (savedCurve != null) setupWith(savedCurve)
            }
        }

        readStyle(attributes, defStyleAttr, 0)
    }

    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attributes, defStyleAttr, defStyleRes) {
        paint.color = -0x1
        paint.style = Paint.Style.FILL
        paint.flags = Paint.ANTI_ALIAS_FLAG

        strokePaint.color = -0x10000
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = resources.getDimension(R.dimen.wave_stroke)
        strokePaint.flags = Paint.ANTI_ALIAS_FLAG

        val session = ICSessionStorage.getInstance().session
        if (session != null) {
            val user = session.user
            if (user != null) {
                val savedCurve = user.curve
                if (savedCurve != null) setupWith(savedCurve)
            }
        }

        readStyle(attributes, defStyleAttr, defStyleRes)
    }

    //endregion Constructors

    private fun readStyle(attributes: AttributeSet, defStyle: Int, secondDefStyle: Int) {
        val colorAttributes = context.obtainStyledAttributes(attributes, com.zalrito.R.styleable.WaveView, defStyle, secondDefStyle)
        fillMode = colorAttributes.getInt(com.zalrito.R.styleable.WaveView_fillMode, 0)
        colorAttributes.recycle()

        // Mode 1 uses the toolbar color, and any other mode resets the fill to the color the
        // constructors assign.
        if (fillMode == 1)
            paint.color = context.resources.getColor(com.zalrito.R.color.v4_toolbar_expanded)
        else
            paint.color = -0x1
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        val maxVectorValue = 100.0

        // With width 1000 and the default curve (5, 40, 8): firstX is 5000, secondX is 400 and
        // secondY is -80.
        val firstX = curve[0] * width
        val secondX = curve[1] * width / maxVectorValue
        val secondY = -curve[2] * width / maxVectorValue

        path = Path()
        // fullHeight is curve[0] percent of the width (50 in the example), which equals the height
        // set in onMeasure, and y is its midline (25).
        val fullHeight = (firstX / maxVectorValue).toFloat()
        val y = fullHeight / 2
        path.moveTo(0f, y)
        // The control points sit secondX in from each edge and are offset in opposite directions
        // from y, which gives an S-shaped wave. In the example the curve runs from (0,25) through
        // controls (400,-55) and (600,105) to (1000,25).
        path.cubicTo(
                secondX.toFloat(),
                y + secondY.toFloat(),
                width - secondX.toFloat(),
                y - secondY.toFloat(),
                width.toFloat(),
                y
        )

        // Mode 1 closes the shape along the top edge, so the area above the curve is filled.
        if (fillMode == 1) {
            path.lineTo(width.toFloat(), 0f)
            path.lineTo(0f, 0f)
        } else {
            // Add 1 to height of the path to fill a gap with a underside background
            path.lineTo(width.toFloat(), fullHeight + 1)
            path.lineTo(0f, fullHeight + 1)
        }

        canvas?.drawPath(path, paint)

        //region Stroke lines
        strokePath?.reset()
        // The stroke repeats the same curve without closing it, and it is reset first so each draw
        // starts from an empty path.
        strokePath?.moveTo(0f, y)
        strokePath?.cubicTo(
                secondX.toFloat(),
                y + secondY.toFloat(),
                width - secondX.toFloat(),
                y - secondY.toFloat(),
                width.toFloat(),
                y
        )
        strokePath?.let {
            canvas?.drawPath(it, strokePaint)
        }
        //endregion
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // The height is widthSize times curve[0] divided by 100, so a width of 1000 px with the
        // default 5 gives 50 px.
        setMeasuredDimension(widthMeasureSpec, ((widthSize * curve[0]) / 100).toInt())
    }

    fun setupWith(newCurve: DoubleArray) {
        // An array with fewer than three values leaves the curve unchanged, although the view is
        // still invalidated, and any extra entries are ignored.
        if (newCurve.size >= 3) {
            curve[0] = newCurve[0]
            curve[1] = newCurve[1]
            curve[2] = newCurve[2]
        }

        invalidate()
    }

    fun setCustomColor(color: Int) {
        paint.color = color

        invalidate()
    }

    /**
     * Neither stroke method calls invalidate, so the change appears on the next draw.
     */
    fun enableStroke(color: Int) {
        strokePath = Path()
        strokePaint.color = color
    }

    fun disableStroke() {
        strokePath = null
    }

}
