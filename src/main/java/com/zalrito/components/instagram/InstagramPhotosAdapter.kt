/*
 * Splits a flat photo list into RecyclerView rows of six, each shown by an
 * InstagramPhotoViewHolder. getItemCount rounds up so that a partial last row exists.
 * onBindViewHolder maps a row index to six list positions and fills missing ones with null. Every
 * created holder gets the same click listener.
 */
package com.zalrito.components.instagram

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.pojo.IGPhoto
import kotlin.math.ceil

class InstagramPhotosAdapter(val photos: List<IGPhoto>, val clickListener: View.OnClickListener?):
        RecyclerView.Adapter<InstagramPhotoViewHolder>() {

    override fun onBindViewHolder(viewHolder: InstagramPhotoViewHolder, index: Int) {
        // Row i covers positions 6i to 6i+5. For example, with 14 photos, row 2 starts at 12 and
        // binds photos 12 and 13 plus four nulls.
        val basePosition = index * 6

        viewHolder.bind(photos[basePosition],
                if (photos.size > basePosition + 1) photos[basePosition + 1] else null,
                if (photos.size > basePosition + 2) photos[basePosition + 2] else null,
                if (photos.size > basePosition + 3) photos[basePosition + 3] else null,
                if (photos.size > basePosition + 4) photos[basePosition + 4] else null,
                if (photos.size > basePosition + 5) photos[basePosition + 5] else null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstagramPhotoViewHolder {
        return InstagramPhotoViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.li_instagram_photo, parent, false), clickListener)
    }

    override fun getItemCount(): Int {
        // Rounds up: 14 photos give 2.33, so 3 rows. 12 photos give 2 rows, and an empty list
        // gives 0 rows.
        return ceil(photos.size.toDouble() / 6).toInt()
    }
}
