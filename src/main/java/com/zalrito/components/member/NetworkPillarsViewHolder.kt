/*
 * Renders ICMemberNetwork entries as rounded pill views in a FlowLayout, and each pill reports a
 * deep link when tapped. setupWith clears the group and builds one BumpPillarTextView per network
 * through generateTextView. That method sets the pill's size and margins and builds a text
 * ColorStateList and a background StateListDrawable, both keyed on the selected state. Highlighted
 * networks are marked selected and get white text on a colorSecondary5 fill. The others show the
 * default fill with a colorSecondary5 border. The link string rides on each view's tag and is
 * passed to callback.
 */
package com.zalrito.components.member

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.util.StateSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.deeplinking.DeepLink
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.pojo.ICMemberNetwork
import com.zalrito.shared.pojo.ICViewGroupState
import com.zalrito.widget.BumpPillarTextView
import com.zalrito.widget.FlowLayout

/**
 * The callback gets the tapped pill's tag, or null if the tag is not a String; without a callback,
 * taps do nothing.
 */
class NetworkPillarsViewHolder(
    view: View,
    val callback: ((String?) -> Unit)? = null
) : RecyclerView.ViewHolder(view) {

    private val titleTextView = view.findViewById<TextView>(R.id.tv_title)

    private val fieldsGroup: ViewGroup = view.findViewById(R.id.vg_fields)

    init {
        titleTextView.visibility = View.GONE
    }

    private val height = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        40f,
        itemView.context.resources.displayMetrics
    ).toInt()

    private val marginEnd = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        5f,
        itemView.context.resources.displayMetrics
    ).toInt()

    private val marginBottom = itemView.resources.getDimensionPixelSize(R.dimen.general_three_quarters_margin)

    /**
     * COMPLEX_UNIT_PX returns the value unchanged, so textSize is simply 14 and is not scaled by
     * density.
     */
    private val textSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_PX,
        14f,
        itemView.context.resources.displayMetrics
    )

    private val padding = itemView.resources.getDimensionPixelSize(R.dimen.general_margin)

    fun setupWith(networks: List<ICMemberNetwork>) {
        titleTextView.makeGone()

        // Views from an earlier bind are dropped first, so rebinding never stacks duplicates, and
        // an empty list leaves the group empty.
        fieldsGroup.removeAllViews()

        networks.forEach { network ->
            val fieldView = generateTextView(network.highlight)
            fieldView.text = network.name
            // isSelected drives both state lists built in generateTextView, so only highlighted
            // pills use the selected colors.
            fieldView.isSelected = network.highlight
            // The tag is the NETWORK deep-link value followed by "?id=" and the network id; for id
            // 42 it ends in "?id=42".
            fieldView.tag = DeepLink.Type.NETWORK.value + "?id=" + network.id
            fieldsGroup.addView(fieldView)

            fieldView.setOnClickListener {
                callback?.invoke(it.tag as? String)
            }
        }
    }


    private fun generateTextView(highlight: Boolean): TextView {
        val textView = BumpPillarTextView(itemView.context)

        textView.layoutParams = FlowLayout.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            height
        ).apply {
            marginEnd = this@NetworkPillarsViewHolder.marginEnd
            bottomMargin = this@NetworkPillarsViewHolder.marginBottom
        }

        textView.setTextSize(textSize)

        textView.maxLines = 1
        textView.gravity = Gravity.START or Gravity.CENTER
        textView.ellipsize = TextUtils.TruncateAt.END

        textView.setPadding(
            padding,
            0,
            padding,
            0
        )

        // Both resources are turned into #RRGGBB strings because ICViewGroupState is built from
        // strings, and the code below parses them back to ints.
        val mSelectedColor = getColorAsString(textView.context, R.color.colorSecondary5)
        val mDeselectedColor = getColorAsString(textView.context, R.color.colorWhite)
        val colors = ICViewGroupState(mSelectedColor, mDeselectedColor)

        // For a highlighted pill the selected text is white; otherwise it equals the default text
        // color, so selecting the pill changes nothing in the text.
        val selectedColorText = Color.parseColor(
            if (highlight) {
                getColorAsString(textView.context, R.color.colorWhite)
            } else {
                colors.textColor
            }
        )
        val deselectedColorText = Color.parseColor(colors.textColor)

        // The order matters: ColorStateList uses the first matching state set, and the empty set
        // matches every state, so it must come last.
        val colorFilter = intArrayOf(selectedColorText, deselectedColorText)

        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf() // default state
        )

        textView.setTextColor(ColorStateList(states, colorFilter))

        // The default background is a rounded fill of colors.color with a colorSecondary5 stroke
        // layered over it.
        val deselectedDrawable = generateBackgroundDrawable(Color.parseColor(colors.color))
        val borderDrawable = getBorderDrawable(
            textView.context,
            deselectedDrawable
        )
        // A highlighted pill's selected fill is colorSecondary5; otherwise the selected fill
        // repeats colors.color without the border.
        val selectedDrawableColor = Color.parseColor(
            if (highlight) {
                getColorAsString(textView.context, R.color.colorSecondary5)
            } else {
                colors.color
            }
        )

        val selectorDrawable = StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_selected),
                generateBackgroundDrawable(selectedDrawableColor)
            )
            // WILD_CARD matches any state, so it is added after the selected entry; otherwise the
            // selected drawable would never be picked.
            addState(
                StateSet.WILD_CARD,
                borderDrawable
            )
        }

        textView.background = selectorDrawable
        // The ripple sits in the foreground so it draws over whichever background state is active.
        textView.foreground = ContextCompat.getDrawable(textView.context, R.drawable.rounded_rect_ripple)

        return textView
    }

    private fun generateBackgroundDrawable(
        backgroundColor: Int
    ): Drawable {
        val shape = GradientDrawable()

        shape.setColor(ColorStateList.valueOf(backgroundColor))
        shape.shape = GradientDrawable.RECTANGLE

        // A 50 dp radius is more than half the 40 dp pill height, so the ends come out fully
        // round.
        val buttonHeight = 50f
        val cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            buttonHeight,
            itemView.resources.displayMetrics
        )

        // The array holds eight values, an x and a y radius for each of the four corners.
        shape.cornerRadii = floatArrayOf(
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius,
            cornerRadius, cornerRadius
        )

        return shape
    }

    private fun getColorAsString(context: Context, @ColorRes colorResId: Int): String {
        // Masking with 0x00ffffff drops the alpha byte, so 0xFF112233 becomes "#112233" and any
        // transparency in the resource is lost.
        val color = ContextCompat.getColor(context, colorResId) and 0x00ffffff
        return String.format("#%06X", color)
    }

    private fun getBorderDrawable(
        context: Context,
        backgroundDrawable: Drawable
    ): LayerDrawable {
        val colorStroke = getColorAsString(context, R.color.colorSecondary5)
        val strokeColor = Color.parseColor(colorStroke)

        val gradientDrawable = GradientDrawable()
        // The radius of 60 and the stroke width of 3 are raw pixels, not converted from dp like
        // the fill's radius.
        gradientDrawable.cornerRadius = 60f
        gradientDrawable.setStroke(3, strokeColor)

        // The fill is layer 0 and the stroke layer is drawn over it.
        val d = arrayOfNulls<Drawable>(2)
        d[0] = backgroundDrawable
        d[1] = gradientDrawable

        return LayerDrawable(d)
    }

}
