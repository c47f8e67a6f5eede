/*
 * Shows one member at a time from the matcher presenter as a full profile in a RecyclerView, and
 * recolours the overlaid toolbar as that list scrolls. populateCurrentMember fills the list or a
 * placeholder screen, preloads the next member's photos and sets rewind visibility. It then calls
 * applyTintColorsForScroll and may schedule a fullscreen tip. The tinting reads the shared
 * overallYScroll and the first image height to choose between a transparent white-icon toolbar and
 * an opaque navy one. The tip runs from one shared runnable after a delay, and each view-touching
 * method returns early when the fragment is not added.
 */
package com.zalrito.members.matcher

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.fullprofile.FullProfileAdapter
import com.zalrito.components.fullprofile.UserDataModel
import com.zalrito.components.fullscreentip.FullscreenTipActivity
import com.zalrito.components.matcher.MatcherView
import com.zalrito.components.member.NameViewHolder
import com.zalrito.components.onboarding.OnboardingViewProvider
import com.zalrito.controller.PaymentBannerControllerCallback
import com.zalrito.controller.PlaceholderScreenController
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.storage.ICDataStorage
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2
import com.zalrito.widget.NKNormalTextView

class MatcherModeFragment : BaseFragment(), StatusbarUpdater, PinchZoomItemTouchListener.PinchZoomListener, OnboardingViewProvider, PaymentBannerControllerCallback, MatcherView {

    companion object

    /**
     * Lateinit, so it must be assigned before populateCurrentMember or the tip runnable runs; it
     * supplies fullProfile and loadUser.
     */
    private lateinit var userDataModel: UserDataModel

    /**
     * Vertical scroll distance in pixels that the tint logic compares against image and toolbar
     * heights; a larger value means further down the profile.
     */
    private var overallYScroll: Int = 0

    /**
     * Lateinit, and both view methods use it, so it must be set before either of them runs.
     */
    private lateinit var screenPlaceholderController: PlaceholderScreenController

    private fun applyTintColorsForScroll() {
        if (isAdded) {
            val rv_matches_list = view!!.findViewById<RecyclerView>(R.id.rv_matches_list)
            val vg_matcher_toolbar = view!!.findViewById<LinearLayout>(R.id.vg_matcher_toolbar)
            val ib_rewind = view!!.findViewById<AppCompatImageButton>(R.id.ib_rewind)
            val ib_members_mode = view!!.findViewById<AppCompatImageButton>(R.id.ib_members_mode)
            val ib_filters = view!!.findViewById<AppCompatImageButton>(R.id.ib_filters)
            val ib_boost = view!!.findViewById<AppCompatImageButton>(R.id.ib_boost)
            val tv_matcher_title = view!!.findViewById<NKNormalTextView>(R.id.tv_matcher_title)
            val v_gradient = view!!.findViewById<View>(R.id.v_gradient)

            val firstRowHeight = rv_matches_list.context.resources.getDimensionPixelSize(R.dimen.toolbar_without_status_bar)
            // Falls back to 200 pixels when the adapter is not a FullProfileAdapter.
            val originalImageHeight = (rv_matches_list.adapter as? FullProfileAdapter)?.firstImageHeight ?: 200

            val toolbarHeight = UiUtils.getStatusBarHeight(rv_matches_list.context) + firstRowHeight

            // The "more" button appears once the scroll passes two toolbar rows; if position 1 is
            // unbound or not a NameViewHolder, the cast yields null and nothing happens.
            if (overallYScroll > firstRowHeight * 2) {
                (rv_matches_list.findViewHolderForAdapterPosition(1) as? NameViewHolder)?.showMoreButton()
            } else {
                (rv_matches_list.findViewHolderForAdapterPosition(1) as? NameViewHolder)?.hideMoreButton()
            }

            // Part of the photo still visible below the toolbar, for example image 1000, status
            // bar 60, row 140 gives toolbar 200; scroll 300 leaves 500, scroll 700 leaves 100,
            // scroll 900 leaves -100.
            val visibleTintHeight = originalImageHeight - toolbarHeight - overallYScroll

            // More than a toolbar's height of photo left keeps the toolbar transparent, unless the
            // placeholder controller reports forbidden, which forces the solid branch.
            if (visibleTintHeight > toolbarHeight && !screenPlaceholderController.isForbidden()) {
                // Transparent toolbar with white icons over the photo
                vg_matcher_toolbar.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, 0))
                UiUtils.tintIcon(ib_rewind, Color.WHITE, R.drawable.ic_rewind)
                UiUtils.tintIcon(ib_members_mode, Color.WHITE, R.drawable.ic_members_mode_wall)
                UiUtils.tintIcon(ib_filters, Color.WHITE, R.drawable.ic_filters_0)

                // A disabled boost shows the untinted filled icon in both branches.
                if (ib_boost.isEnabled) {
                    UiUtils.tintIcon(ib_boost, Color.WHITE, R.drawable.icon_boost_clear);
                } else {
                    ib_boost.setColorFilter(Color.TRANSPARENT)
                    ib_boost.setImageResource(R.drawable.icon_boost_filled)
                }

                // The activated flags follow the branch: false over the photo, true over the solid
                // toolbar.
                ib_rewind.isActivated = false
                ib_members_mode.isActivated = false
                ib_filters.isActivated = false
                ib_boost.isActivated = false

                tv_matcher_title.setTextColor(Color.WHITE)
                tv_matcher_title.visibility = View.GONE
                v_gradient.visibility = View.VISIBLE

                UiUtils.makeStatusBarTextLight(activity)

                // The title is hidden here anyway; the offset parks it two rows down so it starts
                // from there when it reappears.
                tv_matcher_title.translationY = 2.0f * firstRowHeight
            } else {
                // Opacity grows as the photo scrolls away: visible 200 of toolbar 200 gives 0, 100
                // gives 127, and -100 gives 382.
                val alpha = (255 * (1.0f - visibleTintHeight.toFloat() / toolbarHeight)).toInt()

                // Values outside 0..255 occur past the photo (negative visible height) or in the
                // forbidden case (visible height above the toolbar's), and both get a fully opaque
                // toolbar with a shadow.
                if (alpha in 0..255) {
                    vg_matcher_toolbar.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, alpha))
                    UiUtils.removeElevation(vg_matcher_toolbar)
                } else {
                    vg_matcher_toolbar.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, 255))
                    UiUtils.applyElevationWithDarkBottomShadow(vg_matcher_toolbar, UiUtils2.dpToPx(vg_matcher_toolbar.context, 10.0f))
                }

                UiUtils.tintIcon(ib_rewind, ContextCompat.getColor(ib_rewind.context, R.color.colorNavy), R.drawable.ic_rewind)
                UiUtils.tintIcon(ib_members_mode, ContextCompat.getColor(ib_members_mode.context, R.color.colorNavy), R.drawable.ic_members_mode_wall)
                UiUtils.tintIcon(ib_filters, ContextCompat.getColor(ib_filters.context, R.color.colorNavy), R.drawable.ic_filters_0)

                if (ib_boost.isEnabled) {
                    UiUtils.tintIcon(ib_boost, ContextCompat.getColor(ib_filters.context, R.color.colorNavy), R.drawable.icon_boost_clear);
                } else {
                    ib_boost.setColorFilter(Color.TRANSPARENT)
                    ib_boost.setImageResource(R.drawable.icon_boost_filled)
                }

                ib_rewind.isActivated = true
                ib_members_mode.isActivated = true
                ib_filters.isActivated = true
                ib_boost.isActivated = true

                tv_matcher_title.setTextColor(ContextCompat.getColor(tv_matcher_title.context, R.color.colorNavy))
                v_gradient.visibility = View.GONE
                tv_matcher_title.visibility = View.VISIBLE

                vg_matcher_toolbar.animate()

                UiUtils.makeStatusBarTextDark(activity)

                // The title slides up with the scroll and stops at 0, for example visible 100 and
                // row 140 give 380, and visible -400 gives 0.
                if (visibleTintHeight + 2 * firstRowHeight > 0) {
                    tv_matcher_title.translationY = (visibleTintHeight + 2 * firstRowHeight).toFloat()
                } else {
                    tv_matcher_title.translationY = 0.0f
                }
            }
        }
    }

    /**
     * Rebinds the list to the presenter's current member, or to the final placeholder when there
     * is none, then refreshes the tint, preloading, rewind button and tip.
     */
    private fun populateCurrentMember(cameFromMatchesMode: Boolean) {
        if (isAdded) {
            val rv_matches_list = view!!.findViewById<RecyclerView>(R.id.rv_matches_list)
            val vg_buttons = view!!.findViewById<LinearLayout>(R.id.vg_buttons)
            val tv_matcher_title = view!!.findViewById<NKNormalTextView>(R.id.tv_matcher_title)
            val ib_superlike_action = view!!.findViewById<AppCompatImageButton>(R.id.ib_superlike_action)
            val ib_rewind = view!!.findViewById<AppCompatImageButton>(R.id.ib_rewind)

            val currentMember = getMatcherPresenter().current

            if (currentMember != null) {
                // Show the current member
                vg_buttons.visibility = View.VISIBLE
                screenPlaceholderController.hideScreen()

                // Records on the list which mode the member was opened from.
                rv_matches_list.tag = cameFromMatchesMode

                (rv_matches_list.adapter as FullProfileAdapter).setupWith(this.context, currentMember, userDataModel.fullProfile, cameFromMatchesMode)
                tv_matcher_title.text = UiUtils.getSpannableSingleColorUser(currentMember.name, 0)

                // Loads the full user 100 ms later through the fragment handler, using the id
                // captured now.
                mHandler.postDelayed({
                    this@MatcherModeFragment.userDataModel.loadUser(currentMember.id, false)
                }, 100)

                // Only when superlikes are available; the button is activated for a positive
                // count, and a missing session or count counts as 0.
                if (ICSessionStorage.getInstance().session?.isSuperlikeAvaiable(true) == true) {
                    ib_superlike_action.isActivated = (ICSessionStorage.getInstance().session?.superlike?.count ?: 0) > 0
                }

            } else {
                val placeholderData = getMatcherPresenter().finalPlaceholderData

                // Without placeholder data the buttons and screen stay as they were.
                if (placeholderData != null){
                    vg_buttons.visibility = View.GONE
                    screenPlaceholderController.populateScreen(placeholderData)
                    analyzer.logEvent(AnalyzerEventNames.Approved.ShowMatchesPlaceholder.value, null)
                }
            }

            // Recomputes the tint with the current scroll after the content changes.
            applyTintColorsForScroll()

            val nextMember = getMatcherPresenter().next

            // Preload the next member's photos
            if (nextMember != null) {
                // Glide.with(this) ties the preload requests to this fragment's lifecycle.
                if(nextMember.photos != null) {
                    for (imageURL in (nextMember.photos ?: emptyList())) {
                        Glide
                                .with(this)
                                .load(imageURL)
                                .preload()
                    }
                }
            }

            // INVISIBLE rather than GONE keeps the toolbar layout stable when there is nothing to
            // rewind.
            if (getMatcherPresenter().skippedUser != null) {
                ib_rewind.visibility = View.VISIBLE
            } else {
                ib_rewind.visibility = View.INVISIBLE
            }

            // Hides the "more" button again after binding settles; view? makes this a no-op if the
            // view is gone.
            mHandler.postDelayed({
                (view?.findViewById<RecyclerView>(R.id.rv_matches_list)?.findViewHolderForAdapterPosition(1) as? NameViewHolder)?.hideMoreButton()
            }, 300)

            val fullProfile = userDataModel.fullProfile

            // Only schedules the tip; the runnable re-reads fullProfile when it runs, after the
            // loadUser call above.
            if (fullProfile?.fullscreenTips?.items?.firstOrNull() != null) {
                showFullscreenTip()
            }
        }
    }

    /**
     * Opens the fullscreen tip unless one was shown within the profile's timeout.
     */
    private val delayFullscreenTipRunnable = Runnable {
        if (!isAdded) {
            return@Runnable
        }

        userDataModel.fullProfile?.fullscreenTips?.let { fullscreenTips ->
            fullscreenTips.items?.let { items ->
                if (items.isNotEmpty()) {
                    val lastTooltipTime = ICDataStorage.getInstance().lastFullscrenTooltipTime

                    // A stored time of 0 means no tip was recorded, so it shows; otherwise, with
                    // timeout 60, a tip shown at T suppresses others until T + 60000 ms.
                    if (lastTooltipTime != 0L &&
                            System.currentTimeMillis() <= lastTooltipTime + (fullscreenTips.timeout * 1000L)) {
                        return@Runnable
                    }

                    startActivity(FullscreenTipActivity.newInstance(requireContext(), fullscreenTips))
                    activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    // Recorded only after the activity has been started.
                    FullscreenTipActivity.markShown()
                }
            }
        }
    }

    private fun showFullscreenTip() {
        // Removing before posting means repeated calls within a second produce one run, timed from
        // the last call.
        mHandler.removeCallbacks(delayFullscreenTipRunnable)
        mHandler.postDelayed(delayFullscreenTipRunnable, 1000)
    }

    private fun stopHeartbeat() {
        if (isAdded) {

            // Nullable lookup, so a layout without the button just skips clearing its animation.
            val mainActionButton = view!!.findViewById<AppCompatImageButton?>(R.id.ib_main_action)

            mainActionButton?.clearAnimation()
        }
    }

}
