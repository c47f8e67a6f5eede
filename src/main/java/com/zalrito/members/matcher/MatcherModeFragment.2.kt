/*
 * Shows the matcher screen and turns taps on a member's photos, reply buttons and overflow or
 * report menus into gallery screens, deep links, the like popup, or favorite, ignore and report
 * actions. Two pieces of state are shared across the handlers. userDataModel holds the loaded full
 * profile, and matcherPresenter.current is the member the matcher is showing; most actions go
 * ahead only when their ids match. A set matcherPresenter.popupAction takes over the tap and is
 * handled as a deep link. The fragment listens on the default EventBus only between onStart and
 * onStop, and it removes its held runnables from the shared handler when the view is destroyed.
 */
package com.zalrito.members.matcher

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.fullprofile.UserDataModel
import com.zalrito.components.matcher.MatcherPresenter
import com.zalrito.components.matcher.MatcherView
import com.zalrito.components.matcher.MatcherViewModel
import com.zalrito.components.member.MemberViewModel
import com.zalrito.components.profiletab.settings.SettingsViewModel
import com.zalrito.controller.NavigationController
import com.zalrito.components.onboarding.OnboardingViewProvider
import com.zalrito.controller.PaymentBannerControllerCallback
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.pojo.IGPhoto
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MatcherModeFragment : BaseFragment(), StatusbarUpdater, PinchZoomItemTouchListener.PinchZoomListener, OnboardingViewProvider, PaymentBannerControllerCallback, MatcherView {

    /**
     * Registered in onCreate because activity-result launchers must be registered before the
     * fragment reaches the started state. Results are passed to handleReportingResult.
     */
    private lateinit var reportingResult: ActivityResultLauncher<Intent>
    /**
     * The click handlers read this without an initialization check, so it must be assigned before
     * any of them can run.
     */
    private lateinit var userDataModel: UserDataModel
    private val matcherModel: MatcherViewModel by viewModel()
    private val matcherPresenter: MatcherPresenter by inject()
    private val analyzer: AnalyzerTool by inject()
    private val memberViewModel: MemberViewModel by viewModel()
    private val settingsViewModel: SettingsViewModel by viewModel()

    private var delayedPhotoTooltipRunnable: Runnable? = null
    private var delayedFooterRunnable: Runnable? = null
    /**
     * Unlike the nullable runnables below, this one is lateinit, so onDestroyView has to check
     * that it was initialized before using it.
     */
    private lateinit var delayFullscreenTipRunnable: Runnable
    private var boostUseEventRunnable: Runnable? = null

    override fun onDestroyView() {
        super.onDestroyView()
        if (::delayFullscreenTipRunnable.isInitialized) {
            // mHandler is shared through BaseFragment. Pending callbacks are removed so that none
            // of them run after this fragment's view is gone.
            com.zalrito.fragment.BaseFragment.mHandler.removeCallbacks(delayFullscreenTipRunnable)
        }
        com.zalrito.fragment.BaseFragment.mHandler.removeCallbacks(delayedFooterRunnable)
        com.zalrito.fragment.BaseFragment.mHandler.removeCallbacks(delayedPhotoTooltipRunnable)
        com.zalrito.fragment.BaseFragment.mHandler.removeCallbacks(boostUseEventRunnable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reportingResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleReportingResult(result)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fr_matcher_mode, container, false)
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if(!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // This pairs with onStart, so events reach this fragment only while it is started.
        if(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The view's tag chooses the gallery. A String opens the regular gallery and an IGPhoto opens
     * the Instagram gallery. Any other tag, including null, does nothing.
     */
    private fun photoClickListener(v: View) {
        val tag = v.tag
        when (tag) {
            is String -> {
                openGalleryActivity(tag)
            }
            is IGPhoto -> {
                openInstagramGalleryActivity(tag)
            }
        }
    }

    private fun messageReplyClickListener(v: View) {
        // The elvis branch runs when this run block yields null, which includes the case where
        // popupAction is null.
        matcherPresenter.popupAction?.run {
            com.zalrito.deeplinking.DeepLink.handleDeepLink(this)
        }?:run {
            (v.tag as? String)?.let { id ->
                userDataModel.fullProfile?.run {
                    // This guard stops a stale profile, for example one left over from a previous
                    // card, from opening a popup for a member the matcher no longer shows.
                    if (user?.id == matcherPresenter.current?.id) {
                        // Here the tag id is passed as the ninth argument. photoReplyClickListener
                        // passes it as the tenth argument instead, together with the photo view.
                        NavigationController.openLikePopup(
                            activity,
                            user,
                            "matches",
                            com.zalrito.components.likepopup.LikePopupPresenter.Type.Message,
                            isLike,
                            null,
                            "app-member-profile",
                            matcherPresenter.current?.likesEventPayload,
                            id,
                            null,
                            null,
                            null
                        )
                    }
                }
            }
        }
    }

    private fun photoReplyClickListener(v: View) {
        matcherPresenter.popupAction?.run {
            com.zalrito.deeplinking.DeepLink.handleDeepLink(this)
        }?:run {
            (v.tag as? String)?.let { id ->
                userDataModel.fullProfile?.run {
                    if (user?.id == matcherPresenter.current?.id) {
                        // Looks for the iv_photo sibling in the same parent. The result is null if
                        // the parent is not a ViewGroup or has no such view.
                        val photoView = (v.parent as? ViewGroup)?.findViewById<View>(R.id.iv_photo)
                        NavigationController.openLikePopup(
                            activity,
                            user,
                            "matches",
                            com.zalrito.components.likepopup.LikePopupPresenter.Type.Photo,
                            isLike,
                            null,
                            "app-member-profile",
                            matcherPresenter.current?.likesEventPayload,
                            null,
                            id,
                            photoView,
                            null
                        )
                    }
                }
            }
        }
    }

    private fun moreClickListener(v: View) {
        matcherPresenter.popupAction?.run {
            com.zalrito.deeplinking.DeepLink.handleDeepLink(this)
            // This return leaves the method outright, so the menu never opens while popupAction is
            // set.
            return
        }

        userDataModel.fullProfile?.run {
            if (user?.id == matcherPresenter.current?.id) {
                val popup = PopupMenu(activity, v)
                popup.menuInflater.inflate(R.menu.menu_matcher_more, popup.menu)

                // Update extra values
                for (i in 0 until popup.menu.size()) {
                    when (popup.menu.getItem(i).itemId) {
                        R.id.menu_item_block_member -> {
                            popup.menu.getItem(i).title = userDataModel.fullProfile?.extra?.get("ignore")
                        }
                        R.id.menu_item_unblock_member -> {
                            popup.menu.getItem(i).title = userDataModel.fullProfile?.extra?.get("unignore")
                        }
                        R.id.menu_item_add_favorite -> {
                            popup.menu.getItem(i).title = userDataModel.fullProfile?.extra?.get("favorites-add")
                        }
                        R.id.menu_item_remove_favorite -> {
                            popup.menu.getItem(i).title = userDataModel.fullProfile?.extra?.get("favorites-remove")
                        }
                        R.id.menu_item_report_profile -> {
                            popup.menu.getItem(i).title = userDataModel.fullProfile?.extra?.get("report")
                        }
                    }
                }

                // Only one of each add/remove pair stays in the menu. For example, if isFavorite
                // is true, only "remove favorite" remains, and the same applies to block and
                // unblock below.
                if (isFavorite) {
                    popup.menu.removeItem(R.id.menu_item_add_favorite)
                } else {
                    popup.menu.removeItem(R.id.menu_item_remove_favorite)
                }

                if (isIgnore) {
                    popup.menu.removeItem(R.id.menu_item_block_member)
                } else {
                    popup.menu.removeItem(R.id.menu_item_unblock_member)
                }

                popup.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.menu_item_add_favorite, R.id.menu_item_remove_favorite -> {
                            // The id is re-read from userDataModel when the item is clicked. If it
                            // is null, neither the local state nor the view model is changed.
                            userDataModel.fullProfile?.user?.id?.run {
                                // The local model is flipped first and then the view model is
                                // told, which is the opposite order to the ignore branch.
                                userDataModel.swapFavorite()
                                memberViewModel.swapFavorite(this)
                            }
                        }
                        R.id.menu_item_block_member, R.id.menu_item_unblock_member -> {
                            userDataModel.fullProfile?.user?.id?.run {
                                memberViewModel.swapIgnore(this, null)
                                userDataModel.swapIgnore()
                            }
                        }
                        R.id.menu_item_report_profile -> {
                            reportProfile()
                        }
                    }

                    // Returning false reports the item click as not consumed by this listener.
                    false
                }

                popup.show()
            }
        }
    }

    /**
     * Builds the same kind of menu as moreClickListener, but without the favorite items and
     * without checking popupAction first.
     */
    private fun reportClickListener(v: View) {
        userDataModel.fullProfile?.run {
            if (user?.id == matcherPresenter.current?.id) {
                val popup = PopupMenu(activity, v)
                popup.menuInflater.inflate(R.menu.menu_matcher_report, popup.menu)

                // Update extra values
                for (i in 0 until popup.menu.size()) {
                    when (popup.menu.getItem(i).itemId) {
                        R.id.menu_item_block_member -> {
                            popup.menu.getItem(i).title = userDataModel.fullProfile?.extra?.get("ignore")
                        }
                        R.id.menu_item_unblock_member -> {
                            popup.menu.getItem(i).title = userDataModel.fullProfile?.extra?.get("unignore")
                        }
                        R.id.menu_item_report_profile -> {
                            popup.menu.getItem(i).title = userDataModel.fullProfile?.extra?.get("report")
                        }
                    }
                }

                if (isIgnore) {
                    popup.menu.removeItem(R.id.menu_item_block_member)
                } else {
                    popup.menu.removeItem(R.id.menu_item_unblock_member)
                }

                popup.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.menu_item_block_member, R.id.menu_item_unblock_member -> {
                            // Here user belongs to the profile captured when the menu was built.
                            // moreClickListener instead re-reads userDataModel.fullProfile at
                            // click time, so the two can target different profiles if the model is
                            // replaced while the menu is open.
                            user?.id?.run {
                                memberViewModel.swapIgnore(this, null)
                                userDataModel.swapIgnore()
                            }
                        }
                        R.id.menu_item_report_profile -> {
                            reportProfile()
                        }
                    }

                    false
                }
                popup.show()
            }
        }
    }

}
