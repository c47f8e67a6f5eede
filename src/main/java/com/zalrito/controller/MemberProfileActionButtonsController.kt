/*
 * Controls the visibility and look of a profile screen's primary (like) button, optional secondary
 * (skip) button and optional chat bar, and forwards their clicks to a delegate. Three flags hold
 * the wanted visibility. refresh sets them from a LikeSource, while showLikeButton and
 * hideLikeButton change only the like flag. Each of these then calls populateButtons to push the
 * flags onto the views. hideLikeButton also plays an expanding, fading circle overlay that starts
 * at the like button's position.
 */
package com.zalrito.controller

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import com.zalrito.R
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils

class MemberProfileActionButtonsController(
    private var likeVisible: Boolean,
    var skipVisible: Boolean,
    private var chatbarVisible: Boolean,
    private val primaryActionButton: ImageButton,
    private val secondaryActionButton: ImageButton?,
    private val chatbarGroup: ViewGroup?,
    private val delegate: MemberProfileActionButtonsDelegate?
) {

    /**
     * Clicks and elevation are wired once. Both buttons start gone whatever the constructor flags
     * say; those flags only reach the views at the first populateButtons call. The chat bar is not
     * hidden here.
     */
    init {
        primaryActionButton.setOnClickListener {
            delegate?.likeActionButtonClicked()
        }
        UiUtils.applyCircleElevationWithNormalShadow(primaryActionButton, primaryActionButton.context.resources.getDimension(R.dimen.profile_v2_action_button_elevation))
        if (secondaryActionButton != null) {
            UiUtils.applyCircleElevationWithNormalShadow(secondaryActionButton, secondaryActionButton.context.resources.getDimension(R.dimen.profile_v2_action_button_elevation))

            secondaryActionButton.setOnClickListener {
                delegate?.skipActionButtonClicked()
            }
        }
        chatbarGroup?.setOnClickListener {
            delegate?.chatbarClicked()
        }
        primaryActionButton.makeGone()
        secondaryActionButton?.makeGone()
    }

    /**
     * When the secondary button or chat bar group is null, that step is skipped without error.
     */
    private fun populateButtons() {
        if (likeVisible) {
            primaryActionButton.makeVisible()
        } else {
            primaryActionButton.makeGone()
        }
        if (skipVisible) {
            secondaryActionButton?.makeVisible()
        } else {
            secondaryActionButton?.makeGone()
        }
        if (chatbarVisible) {
            chatbarGroup?.makeVisible()
        } else {
            chatbarGroup?.makeGone()
        }
    }

    /**
     * Adds a temporary circle view to the grandparent of the given view, scales it to 100 times
     * its size while fading it to zero, and removes it when done. The casts throw if the parent or
     * grandparent is not a ViewGroup.
     */
    private fun animateCircle(view: View,
                              backgroundResource: Int,
                              alpha: Float) {
        val imageSize = view.resources.getDimensionPixelSize(R.dimen.member_profile_big_circle)
        val context = view.context
        val parent = view.parent as ViewGroup
        val parentBase = parent.parent as ViewGroup

        val likeCircle = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(imageSize, imageSize)
            setBackgroundResource(backgroundResource)
            this.alpha = alpha
            // Converts the button's position into grandparent coordinates. For example, a button
            // at x 20 inside a parent at x 300 gives 320.
            x = view.x + parent.x
            y = view.y + parent.y
        }

        parentBase.addView(likeCircle)
        // Raises the grandparent above its own siblings so the growing circle is drawn over them.
        parentBase.bringToFront()

        // The duration is the session's like animation duration, or 300 ms when there is no
        // session.
        likeCircle.animate()
            .scaleX(100f)
            .scaleY(100f)
            .alpha(0f)
            .setDuration((ICSessionStorage.getInstance().session?.likeAnimationDuration ?: 300L) * 1)
            .withEndAction {
                // Removing the view in the end action keeps finished overlays from piling up in
                // the layout.
                parentBase.removeView(likeCircle)
            }
            .start()
    }

    fun likeButtonVisible() = likeVisible

    /**
     * First resets the primary button to the default like look, then chooses all three flags by
     * source. Most sources keep the passed likeVisible. The interacted sources force everything
     * off, and the date sources force like and skip on.
     */
    fun refresh(likeVisible: Boolean, source: LikeSource) {
        this.likeVisible = likeVisible

        primaryActionButton.apply {
            setImageResource(R.drawable.ic_like_profile_v2)
            setBackgroundResource(R.drawable.blue_gradient_circle)
            setColorFilter(ContextCompat.getColor(context, R.color.colorWhite), PorterDuff.Mode.SRC_IN)
        }
        when (source) {
            LikeSource.WallOnline,
            LikeSource.Wall,
            LikeSource.WallNew,
            LikeSource.WallNearby,
            LikeSource.HomeRecommendations,
            LikeSource.Likes,
            LikeSource.DailyPicks -> {
                // Here skip follows like and the chat bar is its opposite. For example,
                // likeVisible false shows only the chat bar.
                skipVisible = likeVisible
                chatbarVisible = !likeVisible
                if (likeVisible) {
                    delegate?.resetMargins()
                }
            }

            LikeSource.DailyPicksInteracted -> {
                this.likeVisible = false
                skipVisible = false
                chatbarVisible = false
            }

            LikeSource.DateAtEightInteracted -> {
                this.likeVisible = false
                skipVisible = false
                chatbarVisible = false
            }

            LikeSource.DateAtEightDrinks -> {
                primaryActionButton.apply {
                    setBackgroundResource(com.zalrito.coredesignsystem.R.drawable.date_circle)
                    setImageResource(com.zalrito.coredesignsystem.R.drawable.ic_drinks)
                }
                this.likeVisible = true
                skipVisible = true
                chatbarVisible = false
                delegate?.resetMargins()
            }

            LikeSource.DateAtEightCoffee -> {
                primaryActionButton.apply {
                    setBackgroundResource(com.zalrito.coredesignsystem.R.drawable.date_circle)
                    setImageResource(com.zalrito.coredesignsystem.R.drawable.ic_coffee)
                    setColorFilter(ContextCompat.getColor(context, R.color.colorWhite), PorterDuff.Mode.SRC_IN)
                }
                this.likeVisible = true
                skipVisible = true
                chatbarVisible = false
                delegate?.resetMargins()
            }
            else -> {
                // Any unlisted source hides skip and shows the chat bar, and keeps like as passed.
                skipVisible = false
                chatbarVisible = true
            }
        }
        // None of the flag changes above reach the views until this call.
        populateButtons()
    }

    fun showLikeButton() {
        likeVisible = true
        populateButtons()
    }

    fun hideLikeButton(isSuperlike: Boolean) {
        likeVisible = false
        if (isSuperlike) {
            // The overlay starts before the button is hidden. A superlike uses a different circle
            // drawable, both at half opacity.
            animateCircle(primaryActionButton, R.drawable.tertiary_circle, 0.5f)
        } else {
            animateCircle(primaryActionButton, R.drawable.secondary_circle, 0.5f)
        }
        populateButtons()
    }
}
