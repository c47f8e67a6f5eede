/*
 * Binds one profile photo row in a list: the photo, an optional reply button and an optional blur
 * overlay with an action button. Clicks are wired once in init, and setupWith is called for each
 * bind. setupWith stores the photo string as the tag of the image and the reply button, so the
 * shared click listeners can tell which photo was tapped.
 */
package com.zalrito.components.member

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.components.fullprofile.FullProfileUtils
import com.zalrito.deeplinking.DeepLink
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.pojo.ICPhotoBlur

class PhotoViewHolder(view: View, clickListener: View.OnClickListener?, replyClickListener: View.OnClickListener?) : RecyclerView.ViewHolder(view) {
    private val photoImageView: ImageView = view.findViewById(R.id.iv_photo)
    private val photoReplyButton: ImageButton = view.findViewById(R.id.ib_photo)

    private val blurGroup: ViewGroup = view.findViewById(R.id.vg_blur)
    private val blur: View = view.findViewById(R.id.blurView)
    private val blurIcon: ImageView = view.findViewById(R.id.iv_blur_icon)
    private val blurText: TextView = view.findViewById(R.id.iv_blur_text)
    private val blurAction: Button = view.findViewById(R.id.bt_blur_action)

    init {
        photoImageView.setOnClickListener {
            clickListener?.onClick(it)
        }

        photoReplyButton.setOnClickListener {
            replyClickListener?.onClick(it)
        }

        // The action button acts only when its tag is a String, which is handed to
        // DeepLink.handleDeepLink; any other tag, or none, is ignored.
        blurAction.setOnClickListener {
            (it.tag as? String)?.let { link ->
                DeepLink.handleDeepLink(link)
            }
        }
    }

    fun setupWith(photo: String, canReply: Boolean, photoBlur: ICPhotoBlur?, index: Int) {
        // Clears the image left over from the previous bind of this recycled holder, so the old
        // photo does not show while the new one loads.
        photoImageView.setImageResource(0)

        // display the blur message if needed
        FullProfileUtils.setupBlur(photoBlur, blurGroup, blurIcon, blurText, blurAction, blur, index, true)

        // load image
        photoImageView.loadImage(photo)
        // The reply button appears only when replying is allowed and no blur applies; any non-null
        // photoBlur hides it.
        if (canReply && photoBlur == null) {
            photoReplyButton.visibility = View.VISIBLE
        } else {
            photoReplyButton.visibility = View.GONE
        }

        photoImageView.tag = photo
        photoReplyButton.tag = photo
    }
}
