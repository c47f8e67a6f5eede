/*
 * Draws one indicator per item and widths each one so that all of them, with spacing, fill the
 * screen width. The indicator at the selected position is drawn as selected. scrollTo moves the
 * selection and rebinds only the old and new positions.
 */
package com.zalrito.components.fullprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R

class MemberImagesIndicatorAdapter(
    val items: List<String>
) : RecyclerView.Adapter<MemberImagesIndicatorAdapter.MemberImageIndicatorViewHolder>() {

    /**
     * The index of the highlighted indicator starts at 0 and is not range-checked.
     */
    private var selected: Int = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberImageIndicatorViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.li_profile_photo_indicator, parent, false)
        return MemberImageIndicatorViewHolder(view)
    }

    override fun onBindViewHolder(holder: MemberImageIndicatorViewHolder, position: Int) {
        holder.setupWith(selected, position)
    }

    fun scrollTo(currentPage: Int) {
        val previous = selected
        selected = currentPage
        // Both positions are rebound so the old one loses its selected state and the new one gains
        // it. When the two are equal, the same item is simply rebound twice.
        notifyItemChanged(previous)
        notifyItemChanged(selected)
    }

    inner class MemberImageIndicatorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            val itemSpacing = itemView.context.resources.getDimension(R.dimen.profile_photos_indicator_spacing)
            val screenWidth = itemView.context.resources.displayMetrics.widthPixels
            // The width comes from the list size at holder creation. For example, a 1080 px screen
            // with 10 px spacing and 5 items gives (1080 - 4*10) / 5 = 208 px per item.
            val width = (screenWidth - (items.size - 1) * itemSpacing) / items.size

            val lp = itemView.layoutParams
            lp.width = width.toInt()

            itemView.layoutParams = lp
        }

        fun setupWith(selected: Int, position: Int) {
            itemView.isSelected = selected == position
        }
    }
}
