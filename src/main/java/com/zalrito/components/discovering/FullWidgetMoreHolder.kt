/*
 * Sizes and labels one clickable cell from a single string. The caller's click listener is
 * attached once in init. Each bind stores the string as the item view's tag, then picks width and
 * height from format and isTablet and writes them back through itemView.layoutParams.
 */
package com.zalrito.components.discovering

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.utils.UiUtils2
import com.zalrito.view.RoundedImageView

class FullWidgetMoreHolder(
    view: View,
    val format: String?,
    val isTablet: Boolean,
    clickListener: View.OnClickListener?
) : RecyclerView.ViewHolder(view) {

    private val title = view.findViewById<TextView>(R.id.tv_title)
    private val picture = view.findViewById<RoundedImageView>(R.id.iv_picture)

    init {
        view.setOnClickListener(clickListener)
    }

    fun bind(more: String?) {
        // The tag is rewritten on every bind because holders are reused; otherwise it would still
        // hold the previous string.
        itemView.tag = more
        title.text = more

        // A null or unrecognised format takes the else branch. Tablet widths subtract a doubled
        // letterbox dimension; getDimension returns a float, so it is doubled before being
        // truncated to int.
        when (format) {
            "squares" -> {
                val layoutParams = itemView.layoutParams
                // Phone example: a 1080 px screen with a 16 px general_margin gives (1080 /
                // 2.1f).toInt() = 514, minus 32 = 482, so the cell is 482 by 482.
                layoutParams.width = if (isTablet)
                    itemView.context.resources.displayMetrics.widthPixels -
                            (itemView.context.resources.getDimension(R.dimen.letterbox_margin_540) * 2).toInt()
                else
                    (itemView.context.resources.displayMetrics.widthPixels / 2.1f).toInt() - itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin) * 2
                layoutParams.height = layoutParams.width
                itemView.layoutParams = layoutParams
            }
            "scroller" -> {
                val layoutParams = itemView.layoutParams
                layoutParams.width = if (isTablet)
                    itemView.context.resources.displayMetrics.widthPixels -
                            (itemView.context.resources.getDimension(R.dimen.letterbox_margin) * 2).toInt()
                else
                    ViewGroup.LayoutParams.WRAP_CONTENT
                // Integer arithmetic: 1080 * 85 / 100 = 918, minus 32 = 886, halved = 443. The
                // height follows screen width even when the width is WRAP_CONTENT.
                layoutParams.height =
                        (itemView.context.resources.displayMetrics.widthPixels * 85 / 100 - itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin) * 2) / 2
                itemView.layoutParams = layoutParams
            }
            "circles" -> {
                val layoutParams = itemView.layoutParams
                layoutParams.width = if (isTablet)
                    itemView.context.resources.displayMetrics.widthPixels -
                            (itemView.context.resources.getDimension(R.dimen.letterbox_margin_700) * 2).toInt()
                else
                    UiUtils2.dpToPx(itemView.context, 110f).toInt()
                layoutParams.height = layoutParams.width
                itemView.layoutParams = layoutParams
            }
            else -> {
                val layoutParams = itemView.layoutParams
                layoutParams.width = if (isTablet)
                    itemView.context.resources.displayMetrics.widthPixels -
                            (itemView.context.resources.getDimension(R.dimen.letterbox_margin) * 2).toInt()
                else
                    itemView.context.resources.displayMetrics.widthPixels - itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin) * 2
                // Integer division rounds down, so a width of 1047 gives a height of 523.
                layoutParams.height = layoutParams.width / 2
                itemView.layoutParams = layoutParams
            }
        }
    }
}
