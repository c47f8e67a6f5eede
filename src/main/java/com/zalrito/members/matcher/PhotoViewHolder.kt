/*
 * Binds one photo row in a RecyclerView: the image, a reply button and a blur overlay with its own
 * action button. Click listeners are attached once in the constructor, and setupWith runs on every
 * bind. On each bind it clears and loads the image, configures the overlay and stores the photo
 * string in the image and reply button tags, so the listeners passed in receive a view that
 * carries its photo. setupTooltip reads the reply button visibility that setupWith sets, so it
 * must be called after setupWith.
 */
package com.zalrito.members.matcher

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nostra13.universalimageloader.core.ImageLoader
import com.zalrito.R
import com.zalrito.components.fullprofile.FullProfileUtils
import com.zalrito.controller.tooltip.ReplyTooltipController
import com.zalrito.deeplinking.DeepLink
import com.zalrito.shared.pojo.ICPhotoBlur

class PhotoViewHolder(view: View,
                      clickListener: View.OnClickListener,
                      replyClickListener: View.OnClickListener?) : RecyclerView.ViewHolder(view) {

    private val photoImageView: ImageView = view.findViewById(R.id.v_image)
    private val photoReplyButton: ImageButton = view.findViewById(R.id.ib_photo)
    
    private val blurGroup: ViewGroup = view.findViewById(R.id.vg_blur)
    private val blur: View = view.findViewById(R.id.blurView)
    private val blurIcon: ImageView = view.findViewById(R.id.iv_blur_icon)
    private val blurText: TextView = view.findViewById(R.id.iv_blur_text)
    private val blurAction: Button = view.findViewById(R.id.bt_blur_action)

    init {
        photoImageView.setOnClickListener {
            clickListener.onClick(it)
        }
        photoReplyButton.setOnClickListener {
            replyClickListener?.onClick(it)
        }

        // The deep link is read from the button's tag; a missing or non-String tag makes the click
        // do nothing.
        blurAction.setOnClickListener { bt ->
            val link = (bt.tag as? String)
            if (link != null) {
                DeepLink.handleDeepLink(link)
            }
        }
    }

    fun setupWith(photo: String, canReply: Boolean, photoBlur: ICPhotoBlur?, index: Int) {
        // Clears the old picture first, so a recycled holder does not show a previous photo while
        // the new one loads.
        photoImageView.setImageResource(0)
        FullProfileUtils.setupBlur(photoBlur, this.blurGroup, this.blurIcon, this.blurText, this.blurAction, this.blur, index, true)
        ImageLoader.getInstance().displayImage(photo, photoImageView)

        // The reply button shows only for a replyable photo with no blur; for example, canReply
        // true with a non-null photoBlur gives GONE.
        this.photoReplyButton.visibility = if (canReply && photoBlur == null) {
            View.VISIBLE
        } else {
            View.GONE
        }

        this.photoImageView.tag = photo
        this.photoReplyButton.tag = photo
    }

    fun setupTooltip(tip: String?, tipTimeout: Int?) {
        // A null tip fails the == true check, and a blank tip is skipped as well, so no tooltip
        // appears on a hidden button or without text.
        if (this.photoReplyButton.visibility == View.VISIBLE && tip?.isNotBlank() == true) {
            ReplyTooltipController(this.photoReplyButton, tip, tipTimeout, ReplyTooltipController.Type.SinglePhoto).show()
        }
    }

}
