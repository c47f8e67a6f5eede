package com.zalrito.components.fullprofile

import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.activity.BaseAPIActivity
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.editor.EditProfileFragment
import com.zalrito.components.messages.LinearLayoutManagerWithAccurateOffset
import com.zalrito.components.starsign.StarSignAnchorViewProvider
import com.zalrito.controller.MemberProfileActionButtonsController
import com.zalrito.controller.MemberProfileActionButtonsDelegate
import com.zalrito.controller.PaymentBannerController
import com.zalrito.controller.PaymentBannerControllerCallback
import com.zalrito.controller.PlaceholderScreenController
import com.zalrito.databinding.FrMemberFullProfileBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.service.event.deeplinks.OpenEditProfileEvent
import com.zalrito.service.event.wall.UpdateWallCell
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICMemberResponse
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2
import com.zalrito.utils.hapticFeedback
import org.greenrobot.eventbus.EventBus

class FullProfileFragment : BaseFragment(), StatusbarUpdater, MemberProfileActionButtonsDelegate,
    PaymentBannerControllerCallback, StarSignAnchorViewProvider {
    private lateinit var binding: FrMemberFullProfileBinding
    private lateinit var userDataModel: UserDataModel
    private lateinit var profileActionButtonsController: MemberProfileActionButtonsController
    private lateinit var paymentBannerController: PaymentBannerController

    private var currentMember: ICMember? = null
    private var overallYScroll = 0
    private var wallType: String? = null
    private lateinit var screenPlaceholderController: PlaceholderScreenController
    private lateinit var source: LikeSource
    private var likesEventPayload: String? = null
    private var isTablet: Boolean = false

    private val userListener: (ICMemberResponse) -> Unit
    private val photoClickListener: View.OnClickListener
    private val messageReplyClickListener: View.OnClickListener
    private val photoReplyClickListener: View.OnClickListener
    private val reportClickListener: View.OnClickListener
    private val moreClickListener: View.OnClickListener
    private val replyListener: OpenQuestionReplyListener

    /* SETUP & STATE (BEGINS) */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        paymentBannerController = PaymentBannerController(view)
        paymentBannerController.setBottomMargin(0)
        screenPlaceholderController = PlaceholderScreenController(view)

        // extract arguments
        source =
            if (arguments?.getSerializable("arg-source") is LikeSource) arguments?.getSerializable("arg-source") as LikeSource else LikeSource.Unknown
        likesEventPayload = arguments?.getString("arg-likes-event-payload")

        // create data model to handle responses
        if (activity is BaseAPIActivity) {
            // userDataModel is assigned only here, so the host must be a BaseAPIActivity. Under
            // any other host it stays uninitialised, and the click handlers below that call
            // getFullProfile() would throw UninitializedPropertyAccessException.
            mService = (activity as BaseAPIActivity).service
            userDataModel = UserDataModel(source, mService, activity as BaseAPIActivity, userListener, analyzer)
        }

        // set correct status bar height value
        val statusbarParams = binding.vStatusbar.layoutParams
        statusbarParams.height = UiUtils.getStatusBarHeight(context)
        binding.vStatusbar.layoutParams = statusbarParams

        prepareInactive()

        // determine if tablet
        isTablet = UiUtils2.isTablet(requireActivity())

        /* LISTENERS - SCREEN ACTIONS */

        profileActionButtonsController = MemberProfileActionButtonsController(
            false,
            false,
            false,
            binding.ibMainAction,
            binding.ibSecondaryAction,
            binding.vgFakeChatbar,
            this
        )

        // Every branch returns true, so the long press is always consumed and never also fires the
        // normal click on the main action.
        binding.ibMainAction.setOnLongClickListener {
            // only toggle when skip is visible and an immediate like is available
            if (!profileActionButtonsController.getSkipVisible() || !memberViewModel.immediateLikeAvailable(null)) {
                return@setOnLongClickListener true
            }

            hapticFeedback(binding.ibMainAction)

            val fp = userDataModel.getFullProfile()
            // A profile flagged as incomplete is sent to the profile editor instead of opening the
            // multi-action menu.
            if (fp?.user?.headerLayers?.incompleteProfile?.enabled == true) {
                DeepLink.handleDeepLink("zalrito://edit-profile")
                return@setOnLongClickListener true
            }

            showMultiAction()
            return@setOnLongClickListener true
        }
        binding.vLongTouch.setOnClickListener { hideMultiAction() }
        binding.ibChat.setOnClickListener {
            // hide the multi-action button if visible
            hideMultiAction()

            // intercept for potential like flow when restricted likes
            val fp = userDataModel.getFullProfile()
            // When likes are restricted, a chat tap is routed through the main action's click, so
            // the like flow runs in place of the chat redirect.
            if (memberViewModel.isLikeRestricted(fp?.user?.likePopup)) {
                binding.ibMainAction.performClick()
                return@setOnClickListener
            }

            // perform simple chat redirect
            chatbarClicked()
        }
        binding.ibSuperlike.setOnClickListener {
            // hide the multi-action button if visible
            hideMultiAction()

            // obtain full profile to check if restricted
            val fp = userDataModel.getFullProfile()?.user

            // show restriction pop-up if required
            if (!fp?.superlikePopup?.action.isNullOrBlank()) {
                // The blank check above means the empty fallback is never reached here. The
                // superlike request is skipped entirely and the buttons are re-enabled.
                DeepLink.handleDeepLink(fp?.superlikePopup?.action ?: "")

                // ensure buttons are enabled
                binding.ibMainAction.isEnabled = true
                binding.ibSecondaryAction.isEnabled = true

                return@setOnClickListener
            }

            // obtain user information
            val userId = userDataModel.getFullProfile()?.user?.id ?: ""

            // perform request
            memberViewModel.superlikeUser(
                userId,
                LikeSource.Profile,
                source,
                false,
                "app-member-profile",
                likesEventPayload
            ).observe(
                viewLifecycleOwner
            ) {

                // re-enable buttons
                binding.ibMainAction.isEnabled = true
                binding.ibSecondaryAction.isEnabled = true

                // request monetisation update
                restrictionsRepository.requestRefreshMonetisation()

                // append to wall as superlike
                EventBus.getDefault().post(UpdateWallCell(userId, true))
                // The wall cell is marked as superliked (the true flag) before the next-user event
                // is posted. Both run only once the request result is observed.
                EventBus.getDefault().post(FullProfileNextUserEvent(userId))
            }

            // This runs straight after the request is started, so the wall transition and circle
            // animation never wait for the server response.
            if (source == LikeSource.Wall) {
                // ensure next user has been loaded, if available
                loadWallNextUserIfAvailable(true)

                // move to the next user in the wall pager with animation
                animateTransition()
                animateSuperlikeCircle()
            }
        }
        binding.ibBack.setOnClickListener { activity?.onBackPressed() }
        binding.ibMore.setOnClickListener(moreClickListener)
        binding.vgBanner.setOnClickListener { userDataModel.getFullProfile()?.banner?.let { bannerAction(it) } }
        // When the banner asks to expand on click, the button is hidden and the banner slides back
        // up. Otherwise the tap performs the banner's action.
        binding.btBanner.setOnClickListener {
            // retrieve banner object
            userDataModel.getFullProfile()?.banner?.let {
                // expand the banner instead of acting when required
                if (it.shouldExpandOnClick()) {
                    // simply show the banner again
                    binding.btBanner.isVisible = false
                    paymentBannerController.slideUp()
                } else {
                    // perform appropriate action
                    bannerAction(it)
                }
            }
        }

        /* LISTENERS - PROFILE CONTENT */

        binding.rvProfile.layoutManager = LinearLayoutManagerWithAccurateOffset(binding.rvProfile.context)
        binding.rvProfile.adapter =
            FullProfileAdapter(
                requireActivity(),
                photoClickListener,
                null,
                replyListener,
                {
                    // do not start editor if it is already on the stack (opened through editor)
                    var exists = false
                    // If fragmentManager is null, nothing is checked, exists stays false, and a
                    // new editor is always requested.
                    val fm = fragmentManager
                    if (fm != null) {
                        if (fm.fragments != null) {
                            for (fr in fm.fragments) {
                                if (fr is EditProfileFragment) {
                                    // close this one instead of opening a new editor
                                    exists = true
                                    // Backing out stops a second editor from being stacked on top
                                    // of the one that opened this profile.
                                    activity?.onBackPressed()
                                    break
                                }
                            }
                        }
                    }

                    // trigger open edit
                    if (!exists) {
                        EventBus.getDefault().post(OpenEditProfileEvent(null))
                    }
                },
                photoReplyClickListener,
                messageReplyClickListener,
                reportClickListener,
                { starSign, view -> showStarSignPopUp(view, starSign) },
                { type ->
                    when (type) {
                        "message" -> userDataModel.getFullProfile()?.user?.id?.let {
                            DeepLink.handleDeepLink("zalrito://conversation?id=$it")
                        }
                    }
                },
                memberViewModel.getUserProfileTranslation(),
                { photoindex ->
                    if (isAdded) {
                        // Photo changes can be reported after the fragment is detached. They are
                        // only logged while it is added, with the index sent as a string.
                        analyzer.logEvent(AnalyzerEventNames.MemberProfile.ChangedPhoto.value, mapOf("photoIndex" to photoindex.toString()))
                    }
                },
                { link ->
                    // close banner incomplete
                    binding.vgIncomplete.root.makeGone()

                    // handle deeplink
                    DeepLink.handleDeepLink(link)
                },
                { deeplink -> if (!deeplink.isNullOrBlank()) DeepLink.handleDeepLink(deeplink) },
                isTablet
            )
        // Keeps up to 50 off-screen item views bound, so scrolling back through the profile does
        // not rebind them.
        binding.rvProfile.setItemViewCacheSize(50)
        binding.rvProfile.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                super.onScrolled(recyclerView, dx, dy)

                // ensure there are no scrolls below 'floor'
                if (overallYScroll < 0) overallYScroll = 0

                // obtain scroll offset on this axis
                overallYScroll = recyclerView.computeVerticalScrollOffset()

                // apply tint and banner after change has been established as existing
                applyTintColorsForScroll()
                // Tint and banner visibility use the absolute offset from
                // computeVerticalScrollOffset(), not an accumulated sum of dy. Position 0 always
                // means the top of the list.
                checkBannerVisibility(overallYScroll)
            }
        })

        /* SCREEN START STATES */

        // prepare animation elements
        binding.srlProfile.setColorSchemeResources(
            R.color.colorPrimary5,
            R.color.colorSecondary5,
            R.color.colorTertiary5
        )
        // Only the colours are configured; pull-to-refresh stays disabled, so the spinner can only
        // be shown from code.
        binding.srlProfile.isEnabled = false
        // INVISIBLE rather than GONE keeps the chatbar's space in the layout while it is hidden.
        binding.vgFakeChatbar.visibility = View.INVISIBLE
        UiUtils.applyElevationWithLightTopShadow(binding.vgFakeChatbar)

        // blink the fake chatbar cursor
        val cursor = binding.vgFakeChatbar.findViewById<View>(R.id.vg_fake_chatbar_cursor)
        // The alpha goes 0 to 1 over 300 ms after a 700 ms start offset. REVERSE plays it back
        // out, and INFINITE keeps the cursor blinking for as long as the view animates.
        val blinkAnimation = AlphaAnimation(0.0f, 1.0f)
        blinkAnimation.duration = 300
        blinkAnimation.startOffset = 700
        blinkAnimation.repeatMode = Animation.REVERSE
        blinkAnimation.repeatCount = Animation.INFINITE
        cursor.startAnimation(blinkAnimation)
        // The overlay covers the fake chatbar, so any tap on it opens the chat the same way.
        binding.vgFakeChatbarOverlay.setOnClickListener { chatbarClicked() }
        setupTopBanner()
        setupIncompleteBanner()
        applyTintColorsForScroll()
        applyStatusbarStyle()

        // apply normal circle elevation to the action buttons
        UiUtils.applyCircleElevationWithNormalShadow(
            binding.ibMainAction,
            resources.getDimension(R.dimen.profile_v2_action_button_elevation)
        )
        UiUtils.applyCircleElevationWithNormalShadow(
            binding.ibSecondaryAction,
            resources.getDimension(R.dimen.profile_v2_action_button_elevation)
        )

        // extract other arguments
        val member = arguments?.getParcelable<ICMember?>("arg-user")
        // Without an arg-user argument nothing is populated here and currentMember stays null.
        if (member != null) {
            // apply assuming user
            populateCurrentMember(member)
            currentMember = member
        }
        wallType = arguments?.getString("arg-wall-type")
        logSpecialModeIfRequired()
    }

    /* SETUP & STATE (ENDS) */
}
