/*
 * Shows one row of up to six photo slots and binds IGPhoto items into them. The constructor looks
 * up the six image views and sends every tap to one shared listener, passing along the tapped
 * view. bind stores each photo, or null, in its view's tag, so whatever handles the click can read
 * the photo from the view. It then loads images only for slots that have a photo with a pic.
 */
package com.zalrito.components.instagram

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.pojo.IGPhoto

/**
 * clickListener may be null, and then taps on any slot do nothing.
 */
class InstagramPhotoViewHolder(view: View, clickListener: View.OnClickListener?): RecyclerView.ViewHolder(view) {

    val photo1ImageView: ImageView = view.findViewById(R.id.iv_photo1)
    val photo2ImageView: ImageView = view.findViewById(R.id.iv_photo2)
    val photo3ImageView: ImageView = view.findViewById(R.id.iv_photo3)
    val photo4ImageView: ImageView = view.findViewById(R.id.iv_photo4)
    val photo5ImageView: ImageView = view.findViewById(R.id.iv_photo5)
    val photo6ImageView: ImageView = view.findViewById(R.id.iv_photo6)

    init {
        // Passing v (the image view itself) gives the listener access to the tag that bind set on
        // that slot.
        photo1ImageView.setOnClickListener { v -> clickListener?.onClick(v) }
        photo2ImageView.setOnClickListener { v -> clickListener?.onClick(v) }
        photo3ImageView.setOnClickListener { v -> clickListener?.onClick(v) }
        photo4ImageView.setOnClickListener { v -> clickListener?.onClick(v) }
        photo5ImageView.setOnClickListener { v -> clickListener?.onClick(v) }
        photo6ImageView.setOnClickListener { v -> clickListener?.onClick(v) }
    }

    /**
     * Only photo1 is non-null; the others are null when the row holds fewer than six photos.
     */
    fun bind(photo1: IGPhoto, photo2: IGPhoto?, photo3: IGPhoto?,
             photo4: IGPhoto?, photo5: IGPhoto?, photo6: IGPhoto?) {

        // Every tag is reassigned, including null for empty slots, so a reused holder keeps no
        // photo from an earlier row.
        photo1ImageView.tag = photo1
        photo2ImageView.tag = photo2
        photo3ImageView.tag = photo3
        photo4ImageView.tag = photo4
        photo5ImageView.tag = photo5
        photo6ImageView.tag = photo6

        // The first slot is loaded without a null check, because every bound row has at least one
        // photo.
        photo1ImageView.loadImage(photo1.pic)

        // An empty slot, or a photo with no pic, starts no image load.
        // Each optional slot is cleared first, so it shows no image from an earlier bind.
        photo2ImageView.setImageDrawable(null)
        if (photo2 != null)
            photo2.pic?.let { photo2ImageView.loadImage(it) }
        photo3ImageView.setImageDrawable(null)
        if (photo3 != null)
            photo3.pic?.let { photo3ImageView.loadImage(it) }
        photo4ImageView.setImageDrawable(null)
        if (photo4 != null)
            photo4.pic?.let { photo4ImageView.loadImage(it) }
        photo5ImageView.setImageDrawable(null)
        if (photo5 != null)
            photo5.pic?.let { photo5ImageView.loadImage(it) }
        photo6ImageView.setImageDrawable(null)
        if (photo6 != null)
            photo6.pic?.let { photo6ImageView.loadImage(it) }
    }
}
