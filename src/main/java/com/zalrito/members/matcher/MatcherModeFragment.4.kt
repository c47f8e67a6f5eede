/*
 * Handles the matcher screen's action buttons and its delayed list checks for the member currently
 * on show. Like, skip and superlike clicks first defer to a profile banner, then to a deep link
 * from the presenter, and act only when neither exists. Like and skip disable both action buttons,
 * ask the presenter to record the choice, and move to the next member at once without waiting for
 * the result. Three runnables wrap checks that read the list's visible positions to attach
 * tooltips or fade the buttons. userDataModel is shared by all handlers and must be assigned
 * before any click arrives.
 */
package com.zalrito.members.matcher

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.components.fullprofile.FullProfileAdapter
import com.zalrito.components.fullprofile.UserDataModel
import com.zalrito.components.likepopup.LikePopupPresenter
import com.zalrito.components.matcher.MatcherView
import com.zalrito.components.member.AboutViewHolder
import com.zalrito.components.member.FooterViewHolder
import com.zalrito.components.member.PhotoViewHolder
import com.zalrito.controller.NavigationController
import com.zalrito.components.onboarding.OnboardingViewProvider
import com.zalrito.controller.PaymentBannerControllerCallback
import com.zalrito.controller.tooltip.ReplyTooltipController
import com.zalrito.deeplinking.DeepLink
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.members.SwitchMembersToWallEvent
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.pojo.ICSuperlikePopup
import com.zalrito.shared.storage.ICSessionStorage
import org.greenrobot.eventbus.EventBus
import java.util.HashMap

class MatcherModeFragment : BaseFragment(), StatusbarUpdater, PinchZoomItemTouchListener.PinchZoomListener, OnboardingViewProvider, PaymentBannerControllerCallback, MatcherView {

    /**
     * Being lateinit, any read before assignment throws UninitializedPropertyAccessException; it
     * supplies the full profile, the original photos and the like-popup decision.
     */
    private lateinit var userDataModel: UserDataModel

    /**
     * May stay null; every handler hides it through a safe call, so an unset controller is simply
     * skipped.
     */
    private var replyTooltipController: ReplyTooltipController? = null
    /**
     * Each runnable is one fixed object, so every post of it refers to the same instance; the
     * methods they call recheck isAdded because they may run after the fragment detaches.
     */
    private val delayedPhotoTooltipRunnable = Runnable { delayedPhotoTooltip() }

    private val delayedMessageTooltipRunnable = Runnable { delayedMessageTooltip() }

    private val delayedFooterRunnable = Runnable { delayedFooter() }

    private fun onWallClick(view: View) {
        if (!isAdded) {
            return
        }

        replyTooltipController?.hide()
        EventBus.getDefault().post(SwitchMembersToWallEvent())
    }

    private fun onLikeClick(view: View) {
        replyTooltipController?.hide()

        // A banner on the profile takes priority over every other like behaviour; return leaves
        // onLikeClick entirely, not just the let block.
        userDataModel.fullProfile?.banner?.let {
            bannerAction(it)
            return
        }

        getMatcherPresenter().getLikeAction()?.let {
            DeepLink.handleDeepLink(it)
            return
        }

        // The popup opens only when the profile's user id equals the presenter's current member
        // id; on a mismatch or a null profile the click does nothing.
        if (userDataModel.shouldShowLikePopup()) {
            userDataModel.fullProfile?.let {
                if (it.user?.id == getMatcherPresenter().getCurrent()?.id) {
                    // Gets null when originalPhotos is empty.
                    it.user.wallEntryPhoto = userDataModel.originalPhotos.firstOrNull()
                    NavigationController.openLikePopup(activity, it.user, "matches", LikePopupPresenter.Type.Like, false, null, "app-member-profile", getMatcherPresenter().getCurrent()?.likesEventPayload, null, null, null, it.photoBlur)
                }
            }
        } else {
            // Both buttons are disabled so a second tap cannot submit again while the request
            // runs; the callback re-enables them only if the fragment is still added, since
            // requireView would throw otherwise.
            requireView().findViewById<AppCompatImageButton>(R.id.ib_main_action).isEnabled = false
            requireView().findViewById<AppCompatImageButton>(R.id.ib_secondary_action).isEnabled = false
            getMatcherPresenter().likeUser {
                if (isAdded) {
                    requireView().findViewById<AppCompatImageButton>(R.id.ib_main_action).isEnabled = true
                    requireView().findViewById<AppCompatImageButton>(R.id.ib_secondary_action).isEnabled = true
                }
            }
            // These steps run immediately, before likeUser's callback, so the next member is shown
            // without waiting for the server.
            animateTransition()
            animateLikeCircle()
            resetScroll()
            populateCurrentMember(false)
        }
    }

    private fun onSkipClick(view: View) {
        replyTooltipController?.hide()

        userDataModel.fullProfile?.banner?.let {
            bannerAction(it)
            return
        }

        // Same order as liking: banner, then deep link, then the skip request; skipping has no
        // popup path.
        getMatcherPresenter().getSkipAction()?.let {
            DeepLink.handleDeepLink(it)
            return
        }

        requireView().findViewById<AppCompatImageButton>(R.id.ib_main_action).isEnabled = false
        requireView().findViewById<AppCompatImageButton>(R.id.ib_secondary_action).isEnabled = false
        // The callback's argument is ignored; the buttons are re-enabled whatever the outcome.
        getMatcherPresenter().skipUser { _ ->
            if (isAdded) {
                requireView().findViewById<AppCompatImageButton>(R.id.ib_main_action).isEnabled = true
                requireView().findViewById<AppCompatImageButton>(R.id.ib_secondary_action).isEnabled = true
            }
        }
        animateTransition()
        animateSkipCircle()
        resetScroll()
        populateCurrentMember(false)
    }

    private fun onSuperlikeClick(view: View) {
        replyTooltipController?.hide()

        userDataModel.fullProfile?.banner?.let {
            bannerAction(it)
            return
        }

        getMatcherPresenter().getSuperlikeAction()?.let {
            DeepLink.handleDeepLink(it)
            return
        }

        (view.tag as? ICSuperlikePopup)?.let {
            // The click acts only if the button's tag holds an ICSuperlikePopup; with a null or
            // blank action the popup opens, otherwise its action is opened as a deep link.
            if (it.action.isNullOrBlank()) {
                userDataModel.fullProfile?.let { setup ->
                    if (setup.user?.id != getMatcherPresenter().getCurrent()?.id) {
                        // Returns from onSuperlikeClick itself, so no popup opens when the profile
                        // and the current member differ.
                        return
                    }

                    setup.user.wallEntryPhoto = userDataModel.originalPhotos.firstOrNull()
                    NavigationController.openLikePopup(activity, setup.user, "matches", LikePopupPresenter.Type.Superlike, false, null, "app-member-profile", getMatcherPresenter().getCurrent()?.likesEventPayload, null, null, null, setup.photoBlur)
                }
            } else {
                DeepLink.handleDeepLink(it.action)
            }
        }
    }

    private fun onBoostClick(view: View) {
        // With no session or no boost info nothing happens; a count of exactly 0 leads to
        // buyAction, any other count, negative included, to useAction, and a null action in either
        // branch is ignored.
        ICSessionStorage.getInstance().session?.boost?.let {
            if (it.count == 0) {
                if (it.buyAction != null) {
                    DeepLink.handleDeepLink(it.buyAction)
                }
            } else {
                if (it.useAction != null) {
                    DeepLink.handleDeepLink(it.useAction)
                }
            }
        }
    }

    private fun onReconnectClick(view: View) {
        if (!isAdded) {
            return
        }

        // Hides the reconnect view and reloads with an empty parameter map.
        requireView().findViewById<View>(R.id.vg_wall_reconnect).makeGone()
        getMatcherPresenter().loadMatches(HashMap())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first.
        reloadProfileIfRequired()
        prepareBoost()
        prepareUndo()
    }

    private fun layoutListener() {
        if (!isAdded) {
            return
        }

        // Example: anchor button at window y 1500, bigCircle 200, height 150, interspace 40 gives
        // 1500 - 200 + 150 + 40 = 1490 as the first image height; with superlike available
        // buttonsHeight is 240, so top is 1250 and topMargin is 1250 minus margin.
        val interspace = resources.getDimensionPixelSize(R.dimen.general_margin)
        val margin = resources.getDimensionPixelSize(R.dimen.profile_v2_action_button_margin_large)
        val height = resources.getDimensionPixelSize(R.dimen.bottom_tabbar_height)
        val bigCircle = resources.getDimensionPixelSize(R.dimen.member_profile_big_circle)
        val xy = IntArray(2)

        var buttonsHeight = 0

        // The superlike button is the anchor when superlikes are available, otherwise the main
        // action button, and the extra buttonsHeight applies only in the superlike case.
        if (ICSessionStorage.getInstance().session?.isSuperlikeAvaiable(true) == true) {
            requireView().findViewById<AppCompatImageButton>(R.id.ib_superlike_action).getLocationInWindow(xy)
            buttonsHeight = interspace + bigCircle
        } else {
            requireView().findViewById<AppCompatImageButton>(R.id.ib_main_action).getLocationInWindow(xy)
        }

        xy[1] = xy[1] - bigCircle + height + interspace

        (requireView().findViewById<RecyclerView>(R.id.rv_matches_list).adapter as? FullProfileAdapter)?.updateFirstImageHeight(xy[1])
        // Called once the position has been used for the image height and before the margins are
        // set.
        stopLayoutListener()

        val top = xy[1] - buttonsHeight
        // updateLayoutParams casts to FrameLayout.LayoutParams, so this throws if vg_buttons is
        // placed in a different kind of parent.
        requireView().findViewById<LinearLayout>(R.id.vg_buttons).updateLayoutParams<FrameLayout.LayoutParams> {
            topMargin = top - margin
            bottomMargin = 0
            marginStart = 0
            marginEnd = 0
            gravity = Gravity.END or Gravity.TOP
        }
    }

    private fun delayedPhotoTooltip() {
        if (!isAdded || activity == null) {
            return
        }

        // Null when the layout manager is not a LinearLayoutManager and -1 when no item is fully
        // visible; in both cases no tooltip is set.
        val position = (requireView().findViewById<RecyclerView>(R.id.rv_matches_list).layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition()

        // The tooltip is attached only if the last fully visible holder is a PhotoViewHolder.
        if (position != null && position > -1) {
            (requireView().findViewById<RecyclerView>(R.id.rv_matches_list).findViewHolderForAdapterPosition(position) as? PhotoViewHolder)?.setupTooltip(userDataModel.fullProfile?.photoReplyTip, userDataModel.fullProfile?.photoReplyTipTimeout)
        }
    }

    private fun delayedMessageTooltip() {
        if (!isAdded || activity == null) {
            return
        }

        val position = (requireView().findViewById<RecyclerView>(R.id.rv_matches_list).layoutManager as? LinearLayoutManager)?.findLastCompletelyVisibleItemPosition()

        // Same check as the photo tooltip, but for an AboutViewHolder and the message tip.
        if (position != null && position > -1) {
            (requireView().findViewById<RecyclerView>(R.id.rv_matches_list).findViewHolderForAdapterPosition(position) as? AboutViewHolder)?.setupTooltip(userDataModel.fullProfile?.messageTip, userDataModel.fullProfile?.messageTipTimeout)
        }
    }

    private fun delayedFooter() {
        if (!isAdded || activity == null) {
            return
        }

        // Uses the last partly visible item, unlike the tooltip checks, so the buttons react as
        // soon as the footer starts to appear.
        val position = (requireView().findViewById<RecyclerView>(R.id.rv_matches_list).layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()

        if (position != null && position > -1) {
            val buttons = requireView().findViewById<LinearLayout>(R.id.vg_buttons)
            if (requireView().findViewById<RecyclerView>(R.id.rv_matches_list).findViewHolderForAdapterPosition(position) is FooterViewHolder) {
                // buttons.tag records the state, 1 faded out and 0 shown; while it is still null
                // the first call runs either branch.
                if (buttons.tag == 1) {
                    return
                } else {
                    buttons.tag = 1
                    // Fades over 300 ms; only clickability changes, isEnabled and the superlike
                    // button are left as they are.
                    buttons.animate().alpha(0f).setDuration(300).start()
                    requireView().findViewById<AppCompatImageButton>(R.id.ib_main_action).isClickable = false
                    requireView().findViewById<AppCompatImageButton>(R.id.ib_secondary_action).isClickable = false
                }
            } else {
                if (buttons.tag == 0) {
                    return
                } else {
                    buttons.tag = 0
                    buttons.animate().alpha(1f).setDuration(300).start()
                    requireView().findViewById<AppCompatImageButton>(R.id.ib_main_action).isClickable = true
                    requireView().findViewById<AppCompatImageButton>(R.id.ib_secondary_action).isClickable = true
                }
            }
        }
    }

    fun setSearching(value: Boolean) {
        // Marks the filters button as selected while a search is active.
        requireView().findViewById<AppCompatImageButton>(R.id.ib_filters).isSelected = value
    }
    
    fun swapFavoritePlace(id: String, isFavorite: Boolean) {
        // Passes the change straight to userDataModel.
        userDataModel.swapFavoritePlace(id, isFavorite)
    }

}
