/*
 * Shows a member's first photo, stores its string in the view's tag and sends taps to the given
 * listener.
 */
package com.zalrito.components.member

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.pojo.ICBanner

class FirstPhotoViewHolder(view: View, clickListener: View.OnClickListener?) : RecyclerView.ViewHolder(view) {

    private val firstPhotoImageView = view.findViewById<ImageView>(R.id.iv_first_photo)

    init {
        firstPhotoImageView.setOnClickListener(clickListener)
    }

    fun setupWith(photo: String, banner: ICBanner?) {
        firstPhotoImageView.tag = photo
        // Clearing the image before loading keeps a recycled holder from showing the previous
        // photo while the new one loads.
        firstPhotoImageView.setImageResource(0)
        firstPhotoImageView.loadImage(photo)
    }
}
