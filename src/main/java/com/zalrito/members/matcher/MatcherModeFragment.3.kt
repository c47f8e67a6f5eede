/*
 * Shows matched members' full profiles in a vertical list and wires the matcher's toolbar, action
 * buttons, banner, filters, rewind and reporting controls. In onViewCreated the fragment attaches
 * the presenter, builds a UserDataModel from the host BaseAPIActivity's service, and creates the
 * adapter with the click listeners held in lateinit fields. Those listeners must be assigned
 * before onViewCreated runs, because reading an unassigned lateinit throws. Card buttons inside
 * the adapter forward to the toolbar action buttons, so both share one click path. A scroll
 * listener keeps a running vertical offset that drives tinting, tooltips, footer and banner
 * visibility, and block results from the reporting screen update memberViewModel and the cached
 * full profile.
 */
package com.zalrito.members.matcher

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalrito.R
import com.zalrito.activity.BaseAPIActivity
import com.zalrito.components.fullprofile.FullProfileAdapter
import com.zalrito.components.fullprofile.OpenQuestionReplyListener
import com.zalrito.components.fullprofile.UserDataModel
import com.zalrito.components.matcher.MatcherView
import com.zalrito.components.reporting.ReportingActivity
import com.zalrito.components.onboarding.OnboardingViewProvider
import com.zalrito.controller.PaymentBannerController
import com.zalrito.controller.PaymentBannerControllerCallback
import com.zalrito.controller.PlaceholderScreenController
import com.zalrito.controller.tooltip.ReplyTooltipController
import com.zalrito.deeplinking.DeepLink
import com.zalrito.filters.event.OpenFiltersPageEvent
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.pojo.ICMemberResponse
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2
import com.zalrito.widget.ICBoldButton
import org.greenrobot.eventbus.EventBus

class MatcherModeFragment : BaseFragment(), StatusbarUpdater, PinchZoomItemTouchListener.PinchZoomListener,
    OnboardingViewProvider, PaymentBannerControllerCallback, MatcherView {

    companion object

    /**
     * Set once in onViewCreated and passed to the adapter.
     */
    private var isTablet = false
    /**
     * Running sum of vertical scroll deltas. It is clamped to zero before each new delta is added,
     * so a single upward scroll can leave it negative until the next event.
     */
    private var overallYScroll = 0
    private lateinit var paymentBannerController: PaymentBannerController
    /**
     * Nullable, so every hide call below is a safe call and does nothing while no controller
     * exists.
     */
    private var replyTooltipController: ReplyTooltipController? = null
    /**
     * Used by reportProfile to start ReportingActivity for a result.
     */
    private lateinit var reportingResult: ActivityResultLauncher<Intent>
    private lateinit var screenPlaceholderController: PlaceholderScreenController
    /**
     * Assigned only when the host activity is a BaseAPIActivity; otherwise any later use, such as
     * a menu click or banner click, throws.
     */
    private lateinit var userDataModel: UserDataModel
    private lateinit var photoClickListener: View.OnClickListener
    private lateinit var messageReplyClickListener: View.OnClickListener
    private lateinit var photoReplyClickListener: View.OnClickListener
    private lateinit var moreClickListener: View.OnClickListener
    private lateinit var reportClickListener: View.OnClickListener
    private lateinit var replyListener: OpenQuestionReplyListener
    /**
     * Handed to the UserDataModel constructor in onViewCreated.
     */
    private lateinit var userListener: (ICMemberResponse) -> Unit

    // Handles the block/unblock and report items of a member's popup menu
    private val onReportMenuItemClick: (ICMemberResponse, MenuItem) -> Boolean =
        { memberResponse: ICMemberResponse, item: MenuItem ->
            when (item.itemId) {
                // Block and unblock share one branch because both toggle state: the view model
                // swaps the ignore flag with no trigger, then the local model mirrors it.
                R.id.menu_item_block_member, R.id.menu_item_unblock_member -> {
                    memberViewModel.swapIgnore(memberResponse.user.id, null)
                    userDataModel.swapIgnore()
                }
                R.id.menu_item_report_profile -> reportProfile()
            }
            false
        }

    /**
     * Launches only when the cached full profile has a user id, and tags the report with the
     * source "matches".
     */
    private fun reportProfile() {
        userDataModel.fullProfile?.user?.id?.let { id ->
            reportingResult.launch(
                ReportingActivity.instance(
                    requireActivity(),
                    id,
                    "matches"
                )
            )
        }
    }

    /**
     * Acts only on RESULT_OK with an EXTRA_BLOCK extra present. For example, a result with
     * EXTRA_BLOCK false, or with an empty EXTRA_USER_ID, changes nothing.
     */
    private fun handleReportingResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK
            && result.data != null && result.data!!.hasExtra("EXTRA_BLOCK")
        ) {
            val isBlock = result.data?.getBooleanExtra("EXTRA_BLOCK", false) ?: false
            val userId = result.data?.getStringExtra("EXTRA_USER_ID")
            val trigger = result.data?.getStringExtra("EXTRA_TRIGGER")
            if (isBlock && !userId.isNullOrEmpty()) {
                memberViewModel.swapIgnore(userId, trigger)
                // Updates the cached profile locally, so it reads as ignored and no longer a
                // favorite without a reload.
                userDataModel.fullProfile?.setIsIgnore(true)
                userDataModel.fullProfile?.setIsFavorite(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the rewind-button updates to the view's lifetime
        // rather than the fragment's.
        matcherModel.undoAction.observe(viewLifecycleOwner, ::onUndoActionChanged)
        matcherPresenter.attach(this, matcherModel, this)
        activity.let {
            if (it is BaseAPIActivity) {
                mService = it.service
                // The model is keyed "full-profile-match" and receives userListener for member
                // callbacks.
                userDataModel = UserDataModel("full-profile-match", mService, it, userListener, analyzer)
            }
        }
        isTablet = UiUtils2.isTablet(requireActivity())
        paymentBannerController = PaymentBannerController(view)
        paymentBannerController.setBottomMargin(0)
        screenPlaceholderController = PlaceholderScreenController(view)
        // Offsets the placeholder by the toolbar height so it appears below the toolbar.
        screenPlaceholderController
            .setCustomTopMargin(
                view.context.resources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean)
            )
        requireView().findViewById<RecyclerView>(R.id.rv_matches_list).let { rv_matches_list ->
            rv_matches_list.layoutManager = WrapLinearLayoutManager(
                requireView().findViewById<RecyclerView>(R.id.rv_matches_list).context,
                RecyclerView.VERTICAL, false
            )
            // The proxy lambdas route the card's buttons to the toolbar buttons. The last lambda
            // receives a pair and passes its second and first values to showPhoto in that order.
            rv_matches_list.adapter = FullProfileAdapter(requireActivity(),
                photoClickListener,
                moreClickListener,
                replyListener,
                null,
                photoReplyClickListener,
                messageReplyClickListener,
                reportClickListener,
                { onSecondaryProxyClick(it) },
                { onMainProxyClick(it) },
                { onSuperlikeProxyClick(it) },
                isTablet,
                {
                    matcherPresenter.showPhoto(it.second, it.first)
                })
            // Keeps up to 50 offscreen item views so scrolling back does not rebind them.
            rv_matches_list.setItemViewCacheSize(50)
            rv_matches_list.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // A negative offset from an overscroll is reset here before the new delta
                        // is added. For example, after a total of -30, a dy of 40 gives 40 rather
                        // than 10.
                        if (overallYScroll < 0)
                            overallYScroll = 0
                        overallYScroll += dy
                        applyTintColorsForScroll()
                        checkPhotoTooltip()
                        checkMessageTooltip()
                        checkFooterVisibility()
                        // The banner decision uses the cumulative offset, not the per-event delta.
                        checkBannerVisibility(overallYScroll)
                    }
                }
            )
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl_matches_list).let {
            it.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent)
            // Pull-to-refresh is disabled; only its colors are configured.
            it.isEnabled = false
        }
        // Sizes the status bar spacer to the real status bar height. The params are reassigned so
        // the view requests a new layout.
        requireView().findViewById<View>(R.id.v_statusbar).layoutParams.let {
            it.height = UiUtils.getStatusBarHeight(context)
            requireView().findViewById<View>(R.id.v_statusbar).layoutParams = it
        }
        requireView().findViewById<AppCompatImageButton>(R.id.ib_filters).setOnClickListener(::onFiltersClick)
        requireView().findViewById<AppCompatImageButton>(R.id.ib_rewind).let { rewindButton ->
            rewindButton.visibility = View.INVISIBLE
            rewindButton.setOnClickListener(::onRewindClick)
        }
        requireView().findViewById<FrameLayout>(R.id.vg_banner).setOnClickListener(::onBannerLayoutClick)
        requireView().findViewById<ICBoldButton>(R.id.bt_banner).setOnClickListener(::onBannerButtonClick)
        requireView().findViewById<AppCompatImageButton>(R.id.ib_members_mode).setOnClickListener(::onMembersModeClick)
        requireView().findViewById<AppCompatImageButton>(R.id.ib_main_action).setOnClickListener(::onMainActionClick)
        requireView().findViewById<AppCompatImageButton>(R.id.ib_secondary_action)
            .setOnClickListener(::onSecondaryActionClick)
        requireView().findViewById<AppCompatImageButton>(R.id.ib_superlike_action)
            .setOnClickListener(::onSuperlikeActionClick)
        requireView().findViewById<AppCompatImageButton>(R.id.ib_boost).setOnClickListener(::onBoostClick)

        requireView().findViewById<AppCompatImageButton>(R.id.ib_members_mode).visibility = View.VISIBLE

        requireView().findViewById<View>(R.id.vg_wall_reconnect)
            .findViewById<TextView>(R.id.tv_reconnect_wall).setOnClickListener(::onWallReconnectClick)
        applyTintColorsForScroll()
        UiUtils.applyCircleElevationWithNormalShadow(
            requireView().findViewById(R.id.ib_main_action),
            resources.getDimension(R.dimen.profile_v2_action_button_elevation)
        )
        UiUtils.applyCircleElevationWithNormalShadow(
            requireView().findViewById(R.id.ib_superlike_action),
            resources.getDimension(R.dimen.profile_v2_action_button_elevation)
        )
        UiUtils.applyCircleElevationWithNormalShadow(
            requireView().findViewById(R.id.ib_secondary_action),
            resources.getDimension(R.dimen.profile_v2_action_button_elevation)
        )
        // The superlike button is shown only when the session reports it as available. It is
        // activated when the superlike count is above zero, and it starts disabled. For example, a
        // count of 0 gives a visible, inactive, disabled button.
        if (ICSessionStorage.getInstance().session?.isSuperlikeAvaiable(true) == true) {
            requireView().findViewById<AppCompatImageButton>(R.id.ib_superlike_action).visibility = View.VISIBLE
            requireView().findViewById<AppCompatImageButton>(R.id.ib_superlike_action).isActivated =
                (ICSessionStorage.getInstance().session?.let { session ->
                    session.superlike?.let { feature -> feature.count > 0 } ?: false
                } ?: false)
            requireView().findViewById<AppCompatImageButton>(R.id.ib_superlike_action).isEnabled = false
        } else {
            requireView().findViewById<AppCompatImageButton>(R.id.ib_superlike_action).visibility = View.GONE
        }
        // Whether the matcher screen starts shown or hidden depends on the session's members-mode
        // flag.
        if (ICSessionStorage.getInstance().session.isMembersModeMatcher) show() else hide()
    }

    private fun onUndoActionChanged(undoAction: String?) {
        requireView().findViewById<AppCompatImageButton>(R.id.ib_rewind)?.let {
            // Selected means no undo action is pending, that is, the value is null or blank. This
            // changes only the button's selected state, not its visibility.
            it.isSelected = undoAction.isNullOrBlank()
        }
    }

    // Adapter buttons forward their clicks to the fragment's action buttons
    private fun onSecondaryProxyClick(view: View?) {
        // performClick runs the listener set in onViewCreated, so a card button and its toolbar
        // twin behave identically.
        requireView().findViewById<AppCompatImageButton>(R.id.ib_secondary_action).performClick()
    }

    private fun onMainProxyClick(view: View?) {
        requireView().findViewById<AppCompatImageButton>(R.id.ib_main_action).performClick()
    }

    private fun onSuperlikeProxyClick(view: View?) {
        requireView().findViewById<AppCompatImageButton>(R.id.ib_superlike_action).performClick()
    }

    private fun onFiltersClick(@Suppress("UNUSED_PARAMETER") it: View?) {
        // Skips the click when the fragment is no longer added.
        if (isAdded) {
            replyTooltipController?.hide()
            val filtersAction = matcherPresenter.getFiltersAction()
            // A filters deep link from the presenter takes precedence; otherwise an event is
            // posted to open the filters page.
            if (filtersAction != null) {
                DeepLink.handleDeepLink(filtersAction)
            } else {
                EventBus.getDefault().post(OpenFiltersPageEvent(true))
            }
        }
    }

    private fun onRewindClick(@Suppress("UNUSED_PARAMETER") it: View?) {
        if (isAdded) {
            // A non-blank undo action from the session is opened as a deep link. A blank one, or
            // no session at all, falls through to rewinding the skipped user.
            when (ICSessionStorage.getInstance().session?.undoAction.isNullOrBlank()) {
                false -> DeepLink.handleDeepLink(ICSessionStorage.getInstance().session?.undoAction!!)
                else -> {
                    rewindSkippedUser()
                }
            }
        }
    }

    private fun onBannerLayoutClick(@Suppress("UNUSED_PARAMETER") it: View) {
        replyTooltipController?.hide()
        // Nothing happens when the profile or its banner is absent.
        userDataModel.fullProfile?.banner?.let {
            bannerAction(it)
        }
    }

    private fun onBannerButtonClick(@Suppress("UNUSED_PARAMETER") it: View) {
        replyTooltipController?.hide()
        userDataModel.fullProfile?.banner?.let {
            // An expandable banner hides its button and slides the payment banner up. Otherwise it
            // runs the same action as a tap on the banner layout.
            if (it.shouldExpandOnClick()) {
                requireView().findViewById<ICBoldButton>(R.id.bt_banner).visibility = View.GONE
                paymentBannerController.slideUp()
            } else {
                bannerAction(it)
            }
        }
    }
}
