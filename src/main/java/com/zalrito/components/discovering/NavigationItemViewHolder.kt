/*
 * Shows one navigation entry and turns taps into activation followed by an outer click. The click
 * handler passes the tag set in bind to the activation listener, so an unbound holder activates
 * nothing.
 */
package com.zalrito.components.discovering

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.pojo.ICDiscoveringNavigationItem

class NavigationItemViewHolder(
    view: View,
    val clickListener: View.OnClickListener?,
    val isTablet: Boolean,
    val activeListener: NavigationItemActiveListener?,
) : RecyclerView.ViewHolder(view) {

    private val title = view.findViewById<TextView>(R.id.tv_title)
    /**
     * This is nullable because findViewById returns null when the layout lacks iv_icon; sizing and
     * image loading are skipped in that case.
     */
    private val icon: ImageView? = view.findViewById<ImageView>(R.id.iv_icon)

    init {
        checkCircleSize()

        itemView.setOnClickListener {
            // Taps on an already selected title are ignored; otherwise activation runs before the
            // outer click listener.
            if (!title.isSelected) {
                activeListener?.activate(it.tag as? ICDiscoveringNavigationItem)
                clickListener?.onClick(it)
            }
        }
    }

    private fun checkCircleSize() {
        if (icon == null) return

        val widthPixels = if (isTablet)
            itemView.context.resources.displayMetrics.widthPixels - (itemView.context.resources.getDimension(R.dimen.letterbox_margin)*2).toInt()
        else
            itemView.context.resources.displayMetrics.widthPixels
        // Ten half margins are removed and the rest is split four ways: 1080 px with an 8 px half
        // margin gives (1080 - 80) / 4 = 250 px square.
        val size = (widthPixels-(itemView.context.resources.getDimensionPixelSize(R.dimen.general_half_margin) +
                itemView.context.resources.getDimensionPixelSize(R.dimen.general_half_margin))*5)/4
        val layoutParams: ViewGroup.LayoutParams? = icon.layoutParams
        layoutParams?.width = size
        layoutParams?.height = size
        icon.layoutParams = layoutParams
    }

    fun bind(item: ICDiscoveringNavigationItem) {
        itemView.tag = item

        title.text = item.title
        icon?.loadImage(item.icon)

        // A null active flag leaves isSelected as the previous bind left it.
        item.active?.let {
            title.isSelected = it
        }
    }
}
