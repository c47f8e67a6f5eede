/*
 * Feeds a RecyclerView gallery of chat photos given as image paths, each with the same optional
 * blur overlay. With two or more photos the adapter reports a thousand copies of the list, so a
 * pager can scroll in a loop. Every adapter position is folded back onto a real index with modulo,
 * and the same index is passed to the blur setup.
 */
package com.zalrito.components.chat.photogallery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.components.fullprofile.FullProfileUtils
import com.zalrito.deeplinking.DeepLink
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.pojo.ICPhotoBlur
import com.zalrito.utils.UiUtils

class ChatPhotoGalleryAdapter(
    private val items: List<String>,
    private val blur: ICPhotoBlur?
) : RecyclerView.Adapter<ChatPhotoGalleryAdapter.PhotoViewHolder>() {

    /**
     * Looks up the photo and blur views once per inflated row.
     */
    class PhotoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val photo = itemView.findViewById<ImageView>(R.id.iv_photo)

        private val blurGroup = itemView.findViewById<ViewGroup>(R.id.vg_blur)
        private val blurView = itemView.findViewById<View>(R.id.blurView)
        private val blurIcon = itemView.findViewById<ImageView>(R.id.iv_blur_icon)
        private val blurText = itemView.findViewById<TextView>(R.id.iv_blur_text)
        private val blurAction = itemView.findViewById<Button>(R.id.bt_blur_action)

        init {
            // The blur group starts hidden, and FullProfileUtils.setupBlur decides per bind
            // whether to show it.
            blurGroup.makeGone()
            itemView.setOnClickListener { UiUtils.hideSoftKeyboardFromView(it) }
            blurGroup.setOnClickListener { UiUtils.hideSoftKeyboardFromView(it) }
            // The action button reads a deep link from its tag, so tapping does nothing unless the
            // tag holds a String.
            blurAction.setOnClickListener { (it.tag as? String)?.let { DeepLink.handleDeepLink(it) } }
        }

        /**
         * Loads the image, then passes the real index with the blur config and false as the last
         * argument.
         */
        fun bind(path: String, blur: ICPhotoBlur?, index: Int) {
            photo.loadImage(path)
            FullProfileUtils.setupBlur(
                blur, blurGroup, blurIcon, blurText, blurAction, blurView, index, false
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.li_chat_gallery_photo, parent, false)
            .run { PhotoViewHolder(this) }

    /**
     * Example: with 3 photos, position 1504 maps to 1504 % 3 = 1, so the row shows items[1]. With
     * no photos the count is 0, so this modulo is never reached.
     */
    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) =
        holder.bind(items[position % items.size], blur, position % items.size)

    // With two or more photos the list is repeated so the gallery can loop
    override fun getItemCount() =
        if (getRealCount() < 2) getRealCount() else items.size * 1000

    fun getRealCount() = items.size

    /**
     * Uses the same modulo as onBindViewHolder, so the position the pager reports matches the
     * photo shown.
     */
    fun getRealPosition(fromPosition: Int) = fromPosition % items.size

    /**
     * Returns the real index together with that photo's path.
     */
    fun getPhotoInfo(position: Int): Pair<Int, String> =
        getRealPosition(position).let { Pair(it, items[it]) }
}
