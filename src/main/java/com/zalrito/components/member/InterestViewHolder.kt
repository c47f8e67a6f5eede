/*
 * Binds one interest card with an optional photo and a reply action: the reply button and the text
 * both hold the ICInterest in their tags, so the single listener set on each view in init reports
 * whichever interest is currently bound.
 */
package com.zalrito.components.member

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.components.fullprofile.OpenQuestionReplyListener
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.pojo.ICInterest
import com.zalrito.utils.UiUtils
import com.zalrito.view.RoundedImageView

class InterestViewHolder(
    view: View,
    val listener: OpenQuestionReplyListener?
) : RecyclerView.ViewHolder(view) {

    private val title = view.findViewById<TextView>(R.id.tv_title)
    private val text = view.findViewById<TextView>(R.id.tv_text)
    private val action = view.findViewById<Button>(R.id.bt_action)
    private val photo = view.findViewById<RoundedImageView>(R.id.iv_photo)
    private val container = view.findViewById<View>(R.id.vg_content)

    init {
        // Reading the interest from the tag at click time, instead of capturing it, keeps the
        // listener correct after the holder is recycled; with a null listener, taps do nothing.
        action.setOnClickListener {
            (it.tag as? ICInterest)?.let { interest ->
                listener?.replyInterest(interest)
            }
        }
        text.setOnClickListener {
            (it.tag as? ICInterest)?.let { interest ->
                listener?.replyInterest(interest)
            }
        }
    }

    fun setupWith(interest: ICInterest, hasReply: Boolean, displayPicture: Boolean) {
        // Requires the container to sit in a ConstraintLayout, or this cast throws; the top margin
        // is 100 pixels with a photo and 1 without, and reassigning layoutParams applies the
        // change.
        val layoutParams = container.layoutParams as ConstraintLayout.LayoutParams
        if (displayPicture) {
            layoutParams.topMargin = 100
            photo.visibility = View.VISIBLE
            photo.loadImage(interest.photo)
        } else {
            layoutParams.topMargin = 1
            photo.visibility = View.GONE
        }
        container.layoutParams = layoutParams
        UiUtils.applyElevationWithLightTopShadow(photo)
        title.text = interest.title
        text.text = interest.text
        action.text = interest.buttonReply
        action.tag = interest
        text.tag = interest

        action.visibility = if (hasReply) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
