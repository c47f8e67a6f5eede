/*
 * Feeds a looping photo carousel: the adapter reports many copies of a short list of photo paths
 * and maps each adapter position back to a real index, which the holder keeps in the image's tag
 * and passes to the click callback.
 */
package com.zalrito.components.activity.likes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.extensions.view.loadImage

class LikesGridPhotosAdapter(
    private val items: List<String>,
    val itemClickListener: ((Int) -> Unit)?
) : RecyclerView.Adapter<LikesGridPhotosAdapter.LikesGridPhotoViewHolder>() {

    /**
     * items size
     */
    val realCount: Int
        get() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LikesGridPhotoViewHolder {
        return LikesGridPhotoViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.li_likes_large_grid_photo, parent, false),
            itemClickListener
        )
    }

    override fun onBindViewHolder(holder: LikesGridPhotoViewHolder, position: Int) {
        // For example, with 3 photos position 1234 binds photo 1234 % 3 = 1 and reports index 1 on
        // click; an empty list has a count of 0, so this modulo never runs.
        holder.bind(items[position % items.size], position % items.size)
    }

    // repeat the photos to make the carousel loop
    override fun getItemCount(): Int {
        // A single photo is not repeated, so it does not scroll into copies of itself.
        return if (realCount > 1) items.size * 1000 else realCount
    }

    class LikesGridPhotoViewHolder(
        itemView: View,
        itemClickListener: ((Int) -> Unit)?
    ) : RecyclerView.ViewHolder(itemView) {

        private val photo = itemView.findViewById<ImageView>(R.id.iv_photo)

        init {
            photo.setOnClickListener { v ->
                val savedPosition = v.tag as? Int
                if (savedPosition != null) {
                    itemClickListener?.invoke(savedPosition)
                }
            }
        }

        fun bind(path: String, position: Int) {
            photo.tag = position
            photo.loadImage(path)
        }
    }
}
