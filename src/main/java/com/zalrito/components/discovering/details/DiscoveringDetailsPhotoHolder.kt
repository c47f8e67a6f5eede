/*
 * Shows one photo string in a row whose root is an ImageView, storing the string in the item
 * view's tag so the shared click listener can read it back.
 */
package com.zalrito.components.discovering.details

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.shared.extensions.view.loadImage

class DiscoveringDetailsPhotoHolder(view: View, clickListener: View.OnClickListener?) : RecyclerView.ViewHolder(view) {

    init {
        itemView.setOnClickListener(clickListener)
    }

    fun setupWith(photo: String) {
        itemView.tag = photo
        (itemView as? ImageView)?.also {
            it.setImageDrawable(null)
            it.loadImage(photo)
        }
    }
}
