/*
 * Renders a titled group of profile fields as a flow of rounded pill labels. setupWith clears the
 * container and builds a new TextView per field, or one per entry of a field's values list.
 * generateTextView sets size, margins, a text color list and a state background keyed on the
 * selected state. A pill is selected exactly when its field's highlight equals 1, which swaps in
 * the highlighted text color and a filled background.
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
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICViewGroup
import com.zalrito.shared.pojo.ICViewGroupField
import com.zalrito.shared.pojo.ICViewGroupState
import com.zalrito.widget.FlowLayout
import com.zalrito.widget.TabTitleTextView

class PillarsViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
    private val titleTextView: TextView = view.findViewById(R.id.tv_title)
    private val fieldsGroup: ViewGroup = view.findViewById(R.id.vg_fields)

    /**
     * 40dp pill height in pixels; on a density of 2.0 this is 80 px.
     */
    private val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, itemView.context.resources.displayMetrics).toInt()
    private val marginEnd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, itemView.context.resources.displayMetrics).toInt()
    private val marginBottom = itemView.resources.getDimensionPixelSize(R.dimen.general_three_quarters_margin)
    /**
     * COMPLEX_UNIT_PX returns 14 unchanged; TextView.textSize then reads it as sp, so pills use
     * 14sp text.
     */
    private val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 14f, itemView.context.resources.displayMetrics)
    private val padding = itemView.resources.getDimensionPixelSize(R.dimen.general_margin)

    init {
        titleTextView.visibility = View.GONE
    }

    fun setupWith(group: ICViewGroup) {
        if (group.title.isBlank()) {
            titleTextView.makeGone()
        } else {
            titleTextView.text = group.title
            titleTextView.makeVisible()
        }

        // This holder is recycled, so pills from the previous group must be removed before new
        // ones are added.
        fieldsGroup.removeAllViews()

        for (field in group.fields) {
            // With no values list, one pill shows "label: value"; with a list such as ["A", "B"],
            // two pills show "A" and "B" and the label is omitted.
            if (field.values.isNullOrEmpty()) {
                val textView = generateTextView(field)
                textView.text = "${field.label}: ${field.value}"
                textView.isSelected = field.highlight == 1
                fieldsGroup.addView(textView)
            } else {
                for (value in field.values.orEmpty()) {
                    val textView = generateTextView(field)
                    textView.text = value
                    textView.isSelected = field.highlight == 1
                    fieldsGroup.addView(textView)
                }
            }
        }
    }

    private fun generateTextView(field: ICViewGroupField): TextView {
        val context = itemView.context
        val textView = TabTitleTextView(context)

        // FlowLayout.LayoutParams gives each pill its own width, a fixed height and end and bottom
        // gaps between neighbours.
        textView.layoutParams = FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height).apply {
            this.marginEnd = this@PillarsViewHolder.marginEnd
            this.bottomMargin = this@PillarsViewHolder.marginBottom
        }

        textView.apply {
            this.textSize = this@PillarsViewHolder.textSize
            maxLines = 1
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            ellipsize = TextUtils.TruncateAt.END
            setPadding(this@PillarsViewHolder.padding, 0, this@PillarsViewHolder.padding, 0)
        }

        // Build the text color
        val groupState = ICViewGroupState(
            getColorAsString(textView.context, R.color.colorPrimary5),
            getColorAsString(textView.context, R.color.colorWhite)
        )
        // Unselected text uses groupState.textColor; selected text is white for highlighted fields
        // and otherwise the same groupState.textColor.
        val disabledColor = Color.parseColor(groupState.textColor)
        val textColor = Color.parseColor(if (field.highlight == 1) getColorAsString(textView.context, R.color.colorWhite) else groupState.textColor)
        // The list is matched in order: the selected state first, then the empty set, which
        // matches every other state.
        textView.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf()
                ),
                intArrayOf(textColor, disabledColor)
            )
        )

        // Build the background as a border or a box (if is selected)
        val normalDrawableBg = generateBackgroundDrawable(Color.parseColor(groupState.color))
        // Unselected background is a filled groupState.color pill with a colorPrimary5 outline
        // drawn on top of it.
        val pressedDrawableBg = getBorderDrawable(textView.context, normalDrawableBg)
        // Selected background is a colorSecondary5 pill for highlighted fields, otherwise a
        // groupState.color pill.
        val selectedDrawableBg = Color.parseColor(if (field.highlight == 1) getColorAsString(textView.context, R.color.colorSecondary5) else groupState.color)
        val stateDrawable = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_selected), generateBackgroundDrawable(selectedDrawableBg))
            // WILD_CARD matches any state, so it must be added after the selected state or it
            // would win for every state.
            addState(StateSet.WILD_CARD, pressedDrawableBg)
        }

        textView.background = stateDrawable

        return textView
    }

    private fun generateBackgroundDrawable(color: Int): Drawable {
        val shape = GradientDrawable()
        shape.setColor(ColorStateList.valueOf(color))
        shape.shape = GradientDrawable.RECTANGLE

        // A 50dp radius on all eight x and y corner entries exceeds half of the 40dp height, so
        // the rectangle draws with fully rounded ends.
        val corners = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, itemView.resources.displayMetrics)
        shape.cornerRadii = floatArrayOf(corners, corners, corners, corners, corners, corners, corners, corners)

        return shape
    }

    private fun getColorAsString(context: Context, colorId: Int): String {
        // Masks off alpha before formatting: 0xFF1A2B3C becomes "#1A2B3C", and Color.parseColor
        // then reads it back as fully opaque.
        return String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(context, colorId))
    }

    private fun getBorderDrawable(context: Context, normalDrawable: Drawable): LayerDrawable {
        val borderColor = Color.parseColor(getColorAsString(context, R.color.colorPrimary5))
        val mString = GradientDrawable().apply {
            // The border uses raw pixel values: a 60px radius and a 3px stroke, which are not
            // scaled by density.
            cornerRadius = 60f
            setStroke(3, borderColor)
        }

        return LayerDrawable(arrayOf(normalDrawable, mString))
    }
}
