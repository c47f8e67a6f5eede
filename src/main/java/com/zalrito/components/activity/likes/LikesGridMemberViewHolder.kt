/*
 * Binds one member into a cell of the likes grid and sends its taps back to a LikesGridView. The
 * constructor wires the click listeners once and fixes the message row's visibility by grid type.
 * bind then stores the member in the view tags, where those listeners read it back, and fills the
 * photo, name, job, message or banner badge, and like button. Holders are recycled, so each branch
 * in bind resets what a previous member may have changed.
 */
package com.zalrito.components.activity.likes

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalrito.R
import com.zalrito.adapter.GeneralMemberViewHolder
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeInvisible
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICMember
import com.zalrito.utils.UiUtils2

class LikesGridMemberViewHolder(
    itemView: View,
    type: LikesGridType,
    gridView: LikesGridView?
) : GeneralMemberViewHolder(itemView) {

    private val photoImageView: ImageView = itemView.findViewById(R.id.iv_photo)
    private val name: TextView = itemView.findViewById(R.id.tv_name)
    private val jobTextView: TextView = itemView.findViewById(R.id.tv_job)
    private val messageTextView: TextView = itemView.findViewById(R.id.tv_message)
    private val likeImageButton: ImageButton = itemView.findViewById(R.id.ib_like_button)

    init {
        // The member comes from the tag set in bind, so a tap before any bind, or with no
        // gridView, does nothing.
        itemView.setOnClickListener { v ->
            val member = v.tag as? ICMember
            if (member != null) gridView?.itemClicked(member)
        }
        likeImageButton.setOnClickListener { v ->
            val member = v.tag as? ICMember
            if (member != null) gridView?.itemLiked(member)
        }

        // no message on the You Liked grid
        if (type == LikesGridType.YouLiked) {
            // Visibility is decided only here; bind sets the text and styling but never shows or
            // hides this view.
            messageTextView.makeGone()
        } else {
            messageTextView.makeVisible()
        }
    }

    private fun populatePrimaryIcon(liked: Boolean, hidden: Boolean) {
        if (liked) {
            // Invisible rather than gone keeps the button's space in the cell's layout.
            likeImageButton.makeInvisible()
        } else {
            likeImageButton.makeVisible()
        }

        likeImageButton.isEnabled = !hidden
        likeImageButton.isClickable = !hidden
    }

    fun bind(member: ICMember) {
        itemView.tag = member
        likeImageButton.tag = member
        photoImageView.loadImage(member.photo)
        val jobDetailsText = member.jobTitle
        if (jobDetailsText.isNullOrBlank()) {
            jobTextView.makeGone()
        } else {
            jobTextView.text = member.jobTitle
            jobTextView.makeVisible()
        }
        name.text = member.name

        // Without a banner title the member type is shown plain, and padding and background are
        // cleared because a recycled holder may still carry a previous banner's badge.
        if (member.banner?.title.isNullOrBlank()) {
            messageTextView.text = member.type
            messageTextView.setPadding(0, 0, 0, 0)
            messageTextView.background = null
        } else {
            messageTextView.text = member.banner?.title
            val color = UiUtils2.extractColor(
                member.banner?.colors?.toList(),
                ContextCompat.getColor(itemView.context, R.color.colorPrimary5)
            )
            messageTextView.background = UiUtils2.setupRoundedSolidDrawable(messageTextView.context, color)
            val padding = messageTextView.context.resources.getDimensionPixelSize(R.dimen.badge_padding)
            messageTextView.setPadding(padding, padding, padding, padding)
        }

        setupTrailingIcon(name, member.consumableIcon)
        populatePrimaryIcon(member.isLiked, member.isHidden)

        // validate if is like available
        if (!member.isHidden) {
            // This must run after populatePrimaryIcon so it can override that visibility. For
            // example, not liked, not hidden and isLikeAvailable false ends gone, while null
            // restrictions leave the button as populatePrimaryIcon set it.
            if (member.restrictions?.isLikeAvailable == false) {
                likeImageButton.makeGone()
            }
        }
    }
}
