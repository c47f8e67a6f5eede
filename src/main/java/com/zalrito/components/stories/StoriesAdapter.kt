/*
 * Shows a fixed list of story cards in a RecyclerView, one inflated card per item. The adapter
 * only inflates rows and hands each holder its item by position. The holder fills the title, the
 * HTML-formatted text and the picture, hiding any whose value is null or blank. It then applies an
 * optional text color and a gradient background built from the item's background colors.
 */
package com.zalrito.components.stories

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.stories.StoriesItem
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2

class StoriesAdapter(val storiesItems: List<StoriesItem>) : RecyclerView.Adapter<StoriesAdapter.StoriesItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoriesItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.li_stories_item, parent, false)

        return StoriesItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: StoriesItemViewHolder, position: Int) {
        holder.bind(storiesItems[position])
    }

    override fun getItemCount() = storiesItems.size


    class StoriesItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_title)
        val text: TextView = itemView.findViewById(R.id.tv_text)
        val picture: ImageView = itemView.findViewById(R.id.iv_picture)

        /**
         * Every view is shown or hidden on each bind because holders are recycled, so a view
         * hidden for one item must be made visible again for the next.
         */
        fun bind(storiesItem: StoriesItem) {
            // Data
            if (storiesItem.title.isNullOrBlank()) title.makeGone() else {
                title.makeVisible()
                title.text = storiesItem.title
            }

            if (storiesItem.text.isNullOrBlank()) text.makeGone() else {
                text.makeVisible()
                text.text = UiUtils.fromHtml(storiesItem.text)
            }

            if (storiesItem.picture.isNullOrBlank()) picture.makeGone() else {
                picture.makeVisible()
                picture.loadImage(storiesItem.picture)
            }

            // Colors
            storiesItem.textColor?.let {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse;
                // the catch drops it and leaves the current text colors as they are, and an empty
                // string is skipped before parsing.
                try {
                    if (storiesItem.textColor.isNotEmpty()) {
                        val color = Color.parseColor(storiesItem.textColor)

                        title.setTextColor(color)
                        text.setTextColor(color)
                    }
                } catch (exc: Exception) {
                    // Ignore invalid colors
                }
            }

            // Background
            val colors = UiUtils2.Companion.extractColors(storiesItem.backgroundColors.orEmpty(),
                    ContextCompat.getColor(itemView.context, R.color.colorHeaderGradientStart),
                    ContextCompat.getColor(itemView.context, R.color.colorHeaderGradientStart))

            // The item's background colors, with orEmpty turning null into an empty value, go to
            // extractColors with the header gradient start color given for both fallbacks; the
            // first two entries of the result become the gradient's two ends.
            itemView.background = UiUtils2.Companion.setupBannerGradientDrawable(itemView.context, colors[0], colors[1], false, 20f)
        }

    }

}
