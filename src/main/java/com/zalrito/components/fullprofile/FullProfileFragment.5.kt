package com.zalrito.components.fullprofile

import android.animation.Animator
import android.app.Activity
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.zalrito.R
import com.zalrito.components.starsign.StarSignAnchorViewProvider
import com.zalrito.controller.MemberProfileActionButtonsController
import com.zalrito.controller.MemberProfileActionButtonsDelegate
import com.zalrito.controller.PaymentBannerController
import com.zalrito.controller.PaymentBannerControllerCallback
import com.zalrito.databinding.FrMemberFullProfileBinding
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.service.event.profile.ProfileFillProgressLimitCrossedEvent
import com.zalrito.service.event.wall.UpdateWallCell
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeInvisible
import com.zalrito.utils.UiUtils
import org.greenrobot.eventbus.EventBus

class FullProfileFragment : BaseFragment(), StatusbarUpdater, MemberProfileActionButtonsDelegate, PaymentBannerControllerCallback, StarSignAnchorViewProvider {

    private lateinit var binding: FrMemberFullProfileBinding
    private lateinit var paymentBannerController: PaymentBannerController
    private lateinit var userDataModel: UserDataModel
    private lateinit var profileActionButtonsController: MemberProfileActionButtonsController
    private var source: LikeSource? = null
    private var likesEventPayload: String? = null
    private var shouldReloadProfileOnResume = false
    private var bannerButtonHideAnimator: ViewPropertyAnimator? = null
    private var bannerButtonShowAnimator: ViewPropertyAnimator? = null

    private fun handleReportingResult(result: ActivityResult) {
        // Only an OK result carrying the block extra is handled. A false block flag or a missing
        // user id changes nothing.
        if (result.resultCode == Activity.RESULT_OK && result.data != null && result.data!!.hasExtra("EXTRA_BLOCK")) {
            val block = result.data?.getBooleanExtra("EXTRA_BLOCK", false) ?: false
            val userId = result.data?.getStringExtra("EXTRA_USER_ID")
            val trigger = result.data?.getStringExtra("EXTRA_TRIGGER")
            if (block && !userId.isNullOrEmpty()) {
                memberViewModel.swapIgnore(userId, trigger)
                // Mirror the block locally: the profile becomes ignored and is no longer a
                // favorite.
                userDataModel.fullProfile?.setIsIgnore(true)
                userDataModel.fullProfile?.setIsFavorite(false)
            }
        }
    }

    private fun checkBannerVisibility(offset: Int) {
        userDataModel.fullProfile?.banner?.let {
            val screenHeight = binding.vgBanner.context.resources.displayMetrics.heightPixels

            // The banner button hides once the scroll offset passes one screen height, or at once
            // when the banner is always expanded. For example, with a 2000 px screen, an offset of
            // 2100 slides the banner up and fades the button out, while 1500 shows it again.
            if (offset > screenHeight || it.alwaysExpanded()) {
                paymentBannerController.slideUp()
                // Cancel the opposite fade first so the fade-in and fade-out never run on the view
                // together.
                bannerButtonShowAnimator?.cancel()
                bannerButtonShowAnimator = null

                // Scroll callbacks repeat, so an animator that is still running is not restarted.
                // The field goes back to null when the animation ends or is cancelled.
                if (bannerButtonHideAnimator == null) {
                    bannerButtonHideAnimator = binding.vgBanner.animate().alpha(0f)
                    bannerButtonHideAnimator?.setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            // no-op
                        }
                        override fun onAnimationRepeat(animator: Animator) {
                            // no-op
                        }
                        override fun onAnimationEnd(animator: Animator) {
                            bannerButtonHideAnimator = null
                            // The button becomes GONE only after a completed fade. A cancelled
                            // fade leaves it VISIBLE at partial alpha for the fade-in to resume.
                            binding.vgBanner.visibility = View.GONE
                        }

                        override fun onAnimationCancel(animator: Animator) {
                            bannerButtonHideAnimator = null
                        }
                    })
                    bannerButtonHideAnimator?.start()
                }
            } else {
                paymentBannerController.slideDown()
                bannerButtonHideAnimator?.cancel()
                bannerButtonHideAnimator = null

                if (bannerButtonShowAnimator == null) {
                    // The hide path ends with GONE, so the view must be made visible before fading
                    // back to full alpha.
                    binding.vgBanner.visibility = View.VISIBLE
                    bannerButtonShowAnimator = binding.vgBanner.animate().alpha(1f)
                    bannerButtonShowAnimator?.setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            // no-op
                        }
                        override fun onAnimationRepeat(animator: Animator) {
                            // no-op
                        }
                        override fun onAnimationEnd(animator: Animator) {
                            bannerButtonShowAnimator = null
                        }

                        override fun onAnimationCancel(animator: Animator) {
                            bannerButtonShowAnimator = null
                        }
                    })
                    bannerButtonShowAnimator?.start()
                }
            }
        }
    }

    private fun reloadProfileIfRequired() {
        // Reload the profile if it was shown with blurred photos
        if (shouldReloadProfileOnResume) {
            // The flag is cleared before the check, so at most one reload happens for each time it
            // is set.
            shouldReloadProfileOnResume = false
            val profile = userDataModel.fullProfile
            if (profile != null && profile.photoBlur != null) {
                onEvent(ProfileFillProgressLimitCrossedEvent())
            }
        }

        val profile = userDataModel.fullProfile
        if (profile == null || profile.user == null || profile.user?.superlikePopup == null) return

        // Is there superlike pending
        val likedUserId: String = presenter.resetPending() ?: return
        val currentUserId: String = userDataModel.fullProfile?.user?.id ?: return
        if (likedUserId != currentUserId) return

        // Any superlikes?
        val restrictions = restrictionsRepository.current
        // A missing wallet counts as zero superlikes, which stops the flow.
        val superlikesCount = restrictions?.monetisation?.wallet?.superlikes ?: 0
        if (superlikesCount <= 0) return

        // Do superlike
        binding.ibMainAction.isEnabled = false
        binding.ibSecondaryAction.isEnabled = false
        val source = source
        memberViewModel.superlikeUser(likedUserId, LikeSource.Profile, source, false, "app-member-profile", likesEventPayload).observe(viewLifecycleOwner) {
            binding.ibMainAction.isEnabled = true
            binding.ibSecondaryAction.isEnabled = true

            // Need to update the state in the wall
            EventBus.getDefault().post(UpdateWallCell(likedUserId, true))

            // Make the animation
            profileActionButtonsController.hideLikeButton(true)
            (binding.rvProfile.adapter as? FullProfileAdapter)?.hideHorizontalButtonsAfterLike()

            // Move to the next user
            EventBus.getDefault().post(FullProfileNextUserEvent(likedUserId))
        }
    }

    private fun populateInactive() {
        // The fragment may already be detached when this runs, and then nothing is bound.
        if (!isAdded) return

        UiUtils.makeStatusBarTextDark(activity)

        binding.ibMore.makeInvisible()
        UiUtils.tintIcon(binding.ibBack, ContextCompat.getColor(binding.ibBack.context, R.color.colorPrimary5), R.drawable.ic_back)

        binding.vgInactive.visibility = View.VISIBLE
        ViewCompat.setElevation(binding.vgInactiveCenter,
            binding.vgInactiveCenter.context.resources.getDimension(R.dimen.general_half_margin))

        binding.vgFakeChatbar.visibility = View.INVISIBLE
        binding.ivInactivePicture.loadImage(this, userDataModel.fullProfile?.photo)
        binding.tvInactiveTitle.text = userDataModel.fullProfile?.title
        binding.tvInactiveText.text = userDataModel.fullProfile?.text

        val button = userDataModel.fullProfile?.button
        if (button != null) {
            // The button's tag holds the action to run when it is tapped.
            binding.btInactiveAction.tag = button.action
            binding.btInactiveAction.text = button.label
            binding.btInactiveAction.visibility = View.VISIBLE
        } else {
            binding.btInactiveAction.visibility = View.GONE
        }

        // Inactive profiles offer no like actions.
        binding.ibMainAction.visibility = View.GONE
        binding.ibSecondaryAction.visibility = View.GONE
    }
}
