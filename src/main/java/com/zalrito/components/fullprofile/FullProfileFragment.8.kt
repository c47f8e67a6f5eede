package com.zalrito.components.fullprofile

import com.zalrito.components.likepopup.LikePopupPresenter
import com.zalrito.components.starsign.StarSignAnchorViewProvider
import com.zalrito.controller.MemberProfileActionButtonsController
import com.zalrito.controller.MemberProfileActionButtonsDelegate
import com.zalrito.controller.NavigationController
import com.zalrito.controller.PaymentBannerControllerCallback
import com.zalrito.databinding.FrMemberFullProfileBinding
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.service.event.profile.ProfileFillProgressLimitCrossedEvent
import com.zalrito.service.event.profile.SwapBlockMemberEvent
import com.zalrito.service.event.profile.SwapFavoriteEvent
import com.zalrito.service.event.profile.SwapFavoritePlaceEvent
import com.zalrito.service.event.wall.UpdateWallCell
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.utils.hapticFeedback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FullProfileFragment : BaseFragment(),
    StatusbarUpdater, MemberProfileActionButtonsDelegate,
    PaymentBannerControllerCallback,
    StarSignAnchorViewProvider {

    private lateinit var binding: FrMemberFullProfileBinding
    private lateinit var userDataModel: UserDataModel
    private lateinit var profileActionButtonsController: MemberProfileActionButtonsController
    private var source: LikeSource? = null
    private var likesEventPayload: String? = null

    override fun likeActionButtonClicked() {
        if (!isAdded) {
            return
        }

        // Local snapshot of the field; the view-model calls below pass this copy, while the Wall
        // checks read this.source.
        val source = source
        // Date-at-eight sources accept the date instead of liking. The branch returns before
        // anything re-enables the buttons, so they stay disabled.
        if (source == LikeSource.DateAtEightCoffee || this.source == LikeSource.DateAtEightDrinks) {
            binding.ibMainAction.isEnabled = false
            binding.ibSecondaryAction.isEnabled = false
            getMemberViewModel().acceptDate(userDataModel.profileUuid())
            animateLikeCircle()
            animateTransition()
            binding.ibMainAction.hapticFeedback()
            return
        }

        // The popup opens only when the model asks for it and no immediate like is available;
        // otherwise the like is sent directly.
        if (userDataModel.shouldShowLikePopup()
            && !getMemberViewModel().immediateLikeAvailable(userDataModel.fullProfile?.user?.likePopup)
        ) {
            userDataModel.fullProfile?.let {
                // The popup shows the first original photo, or null if there are none.
                it.user.wallEntryPhoto = userDataModel.originalPhotos.firstOrNull()
                NavigationController.openLikePopup(
                    activity,
                    it.user,
                    LikeSource.Profile,
                    LikePopupPresenter.Type.Like,
                    false,
                    source,
                    "app-member-profile",
                    likesEventPayload,
                    null,
                    null,
                    null,
                    it.photoBlur
                )
            }
        } else {
            userDataModel.fullProfile?.user?.let { user ->
                binding.ibMainAction.isEnabled = false
                binding.ibSecondaryAction.isEnabled = false
                getMemberViewModel().likeUser(
                    user.id,
                    LikeSource.Profile,
                    source,
                    false,
                    "app-member-profile",
                    likesEventPayload
                ).observe(viewLifecycleOwner, {

                    binding.ibMainAction.isEnabled = true
                    binding.ibSecondaryAction.isEnabled = true

                    EventBus.getDefault().post(UpdateWallCell(user.id, true))
                    profileActionButtonsController.let {
                        it.hideLikeButton(false)
                        (binding.rvProfile.adapter as? FullProfileAdapter?)?.hideHorizontalButtonsAfterLike()
                    }

                    EventBus.getDefault().post(FullProfileNextUserEvent(user.id))
                })

                // On the Wall, the next user loads and the animations start without waiting for
                // the like result.
                if (this.source == LikeSource.Wall) {
                    loadWallNextUserIfAvailable(true)
                    animateTransition()
                    animateLikeCircle()
                }
            }
        }

        // This runs on both the popup and direct paths, and also when no profile is loaded.
        hideMultiAction()
        binding.ibMainAction.hapticFeedback()
    }

    override fun skipActionButtonClicked() {
        if (!isAdded) {
            return
        }

        val source = source
        // Rejecting a date returns early, so the buttons are never disabled or re-enabled here.
        if (source == LikeSource.DateAtEightCoffee || this.source == LikeSource.DateAtEightDrinks) {
            getMemberViewModel().rejectDate(userDataModel.profileUuid())
            animateSkipCircle()
            animateTransition()
            binding.ibSecondaryAction.hapticFeedback()
            return
        }

        binding.ibSecondaryAction.hapticFeedback()

        userDataModel.fullProfile?.user?.let { user ->
            binding.ibMainAction.isEnabled = false
            binding.ibSecondaryAction.isEnabled = false
            if (this.source == LikeSource.Wall) {
                animateSkipCircle()
            }
            getMemberViewModel().skipUser(
                user.id,
                LikeSource.Profile,
                source,
                "app-member-profile",
                likesEventPayload
            ).observe(viewLifecycleOwner, {

                binding.ibMainAction.isEnabled = true
                binding.ibSecondaryAction.isEnabled = true

                // Unlike a like, a Wall skip waits for the result before moving on. Other sources
                // leave navigation to FullProfileNextUserEvent listeners.
                if (this.source == LikeSource.Wall) {
                    animateTransition()
                    loadWallNextUserIfAvailable(false)
                } else {
                    EventBus.getDefault().post(FullProfileNextUserEvent(user.id))
                }

                // false marks a skip here; the like path posts true.
                EventBus.getDefault().post(UpdateWallCell(user.id, false))
            })
        }

        binding.ibSecondaryAction.hapticFeedback()
    }

    @Subscribe
    fun onEvent(event: SwapFavoriteEvent) {
        // Hidden instances ignore the event, so only the visible profile handles it.
        if (isHidden || parentFragment?.isHidden == true) {
            return
        }

        // Only react to events for the profile shown here, once it is loaded
        if (userDataModel.fullProfile != null && event.id != userDataModel.fullProfile?.user?.id) {
            return
        }

        userDataModel.fullProfile?.let {
            // The local flag flips first, then the change is sent for event.id.
            userDataModel.fullProfile?.setIsFavorite(!it.isFavorite)
            getMemberViewModel().swapFavorite(event.id)
        }
    }

    @Subscribe
    fun onEvent(event: SwapBlockMemberEvent) {
        if (isHidden || parentFragment?.isHidden == true) {
            return
        }

        // Only react to events for the profile shown here, once it is loaded
        if (userDataModel.fullProfile != null && event.id != userDataModel.fullProfile?.user?.id) {
            return
        }

        userDataModel.fullProfile?.let {
            userDataModel.fullProfile?.setIsIgnore(!it.isIgnore)
            getMemberViewModel().swapIgnore(event.id, null)
        }
    }

    @Subscribe
    fun onEvent(event: SwapFavoritePlaceEvent) {
        if (isHidden || parentFragment?.isHidden == true) {
            return
        }

        // Only the spot with a matching id changes; no match does nothing.
        userDataModel.fullProfile?.user?.spots?.find { it.id == event.id }?.apply {
            swapFavoriteTo(event.value)
        }
    }

    @Subscribe
    fun onEvent(event: ProfileFillProgressLimitCrossedEvent) {
        // Unlike the other handlers, this one does not check visibility. The user id is read when
        // the 500 ms delay ends, so nothing reloads if no profile is loaded by then.
        mHandler.postDelayed({
            userDataModel.fullProfile?.user?.id?.let {
                userDataModel.loadUser(it, true)
            }
        }, 500)
    }
}
