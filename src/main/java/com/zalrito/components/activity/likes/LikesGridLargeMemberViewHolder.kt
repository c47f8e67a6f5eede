/*
 * Binds one member into the large grid card: a horizontally paging photo carousel with a page
 * indicator, the name, an optional job, a message line that shows either the member type or a
 * colored banner badge, and a like button. bind stores the member as the tag of the card and of
 * the like button. The click listeners set up in init read that tag back, so clicks have an effect
 * only after bind has run. Taps on a photo are routed to the card's own click.
 */
package com.zalrito.components.activity.likes

import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.chahinem.pageindicator.PageIndicator
import com.zalrito.R
import com.zalrito.adapter.GeneralMemberViewHolder
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeInvisible
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICMember
import com.zalrito.utils.UiUtils2

class LikesGridLargeMemberViewHolder(itemView: View, gridView: LikesGridView?) :
    GeneralMemberViewHolder(itemView) {

    private val photosRecyclerView: RecyclerView = itemView.findViewById(R.id.rv_photos)
    private val photosIndicatorView: PageIndicator = itemView.findViewById(R.id.pi_photos)
    private val name: TextView = itemView.findViewById(R.id.tv_name)
    private val jobTextView: TextView = itemView.findViewById(R.id.tv_job)
    private val messageTextView: TextView = itemView.findViewById(R.id.tv_message)
    private val likeImageButton: ImageButton = itemView.findViewById(R.id.ib_like_button)
    init {
        // Before the first bind the tag is null, and the tap is ignored.
        itemView.setOnClickListener { view ->
            val member = view.tag as? ICMember
            if(null!=member) gridView?.itemClicked(member)
        }
        likeImageButton.setOnClickListener { view ->
            val member = view.tag as? ICMember
            if(null!=member) gridView?.itemLiked(member)
        }
        setupPhotosList()
    }

    private fun setupPhotosList() {
        photosRecyclerView.layoutManager = WrapLinearLayoutManager(photosRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        photosRecyclerView.visibility = View.VISIBLE
        photosIndicatorView.visibility = View.GONE

        // The snap helper makes each scroll settle on one photo, and the indicator stays hidden
        // until populateGallery decides.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(photosRecyclerView)
    }

    private fun populateGallery(photos: List<String>) {
        // A new adapter is created on every bind. Photo taps call performClick, so they reach the
        // card's itemClicked listener.
        photosRecyclerView.adapter = LikesGridPhotosAdapter(photos) { _ ->
            itemView.performClick()
        }
        photosRecyclerView.visibility = View.VISIBLE

        photosIndicatorView.attachTo(photosRecyclerView)
        // The indicator is hidden for zero or one photo.
        photosIndicatorView.visibility = if (photos.size < 2) View.GONE else View.VISIBLE
    }

    /**
     * Only a liked and hidden member makes the button invisible, which keeps its space. Every
     * other case shows it, which also resets a recycled holder.
     */
    private fun populatePrimaryIcon(liked: Boolean, hidden: Boolean) {
        if(liked){
            if(hidden) likeImageButton.makeInvisible()
            else likeImageButton.makeVisible()
        }
        else likeImageButton.makeVisible()
    }

    fun bind(member: ICMember) {
        itemView.tag = member
        likeImageButton.tag = member
        // When photos is null, a one-item list with the main photo is used.
        populateGallery(member.photos ?: listOf(member.photo))

        if(member.jobTitle.isNullOrBlank()) jobTextView.makeGone()
        else {
            jobTextView.text = member.jobTitle
            jobTextView.makeVisible()
        }

        name.text = member.name

        // Without a banner title the padding and background are cleared, because a recycled holder
        // may still carry an earlier badge.
        if(member.banner?.title.isNullOrBlank()) {
            messageTextView.text = member.type
            messageTextView.setPadding(0, 0, 0, 0)
            messageTextView.background = null
        }
        else{
            messageTextView.text = member.banner?.title

            // colorPrimary5 is passed as the default, together with the banner colors.
            val textBackgroundColor = UiUtils2.extractColor(
                member.banner?.colors?.toList(),
                ContextCompat.getColor(itemView.context, R.color.colorPrimary5))

            // set text background
            messageTextView.background = UiUtils2.setupRoundedSolidDrawable(messageTextView.context, textBackgroundColor)
            // padding around the badge text
            val rounded = messageTextView.context.resources.getDimensionPixelSize(R.dimen.badge_padding)
            messageTextView.setPadding(rounded,rounded,rounded,rounded)
        }

        // populate trailing icon
        setupTrailingIcon(name, member.consumableIcon)

        populatePrimaryIcon(member.isLiked, member.isHidden)
        // This runs after populatePrimaryIcon, so a missing like permission overrides the button
        // to gone.
        if(!member.isHidden && member.restrictions != null){
            if(!member.restrictions!!.isLikeAvailable) likeImageButton.makeGone()
        }
    }
}
