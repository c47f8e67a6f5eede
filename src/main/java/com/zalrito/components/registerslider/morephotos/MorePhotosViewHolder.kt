/*
 * Holds one photo slot of fixed width. It shows a loaded image or an empty tile that triggers the
 * add listener, plus a loading overlay while a picked bitmap uploads.
 */
package com.zalrito.components.registerslider.morephotos

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone

class MorePhotosViewHolder(view: View, itemWidth: Int, addListener: View.OnClickListener?)
    : RecyclerView.ViewHolder(view) {

    private val rootView : ViewGroup = itemView.findViewById(R.id.vg_root)
    private val photoView : ImageView = itemView.findViewById(R.id.iv_photo)
    private val loadingView : ViewGroup = itemView.findViewById(R.id.vg_loading)

    init {
        var p = rootView.layoutParams
        p.width = itemWidth
        rootView.layoutParams = p

        // setOnClickListener makes the view clickable, and bind later turns clicking back off for
        // slots that already hold a photo.
        photoView.setOnClickListener(addListener)
    }

    fun bind(photo: String?, deleteEnabled: Boolean) {
        // The drawable is cleared first so a recycled holder never shows the previous slot's image
        // while the new one loads.
        photoView.setImageDrawable(null)
        if (photo != null) {
            photoView.loadImage(photo)
            photoView.isClickable = false
        } else {
            photoView.isClickable = true
        }
        // bind always hides the overlay that startUploading shows.
        loadingView.makeGone()

        // The tag carries the bound photo path, or null for an empty slot.
        photoView.tag = photo
    }

    fun startUploading(bitmap: Bitmap) {
        // The local bitmap stays in place with the overlay visible until the next bind.
        photoView.setImageBitmap(bitmap)
        loadingView.visibility = View.VISIBLE
    }

}
