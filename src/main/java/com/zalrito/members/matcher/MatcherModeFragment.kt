/*
 * Shows one matched member's full profile and fills the screen from a member response delivered to
 * userListener. That listener forces the skip button on, passes the response to the
 * FullProfileAdapter in the list, and then sets the title, the superlike button, the payment
 * banner, the fullscreen tip and the next onboarding step. replyListener turns a reply to a prompt
 * or an interest into a deep link or a like popup. Both listeners read userDataModel, so it must
 * be assigned before either runs. The list's view tag carries a one-shot likes-mode flag that
 * userListener consumes.
 */
package com.zalrito.members.matcher

import android.animation.AnimatorSet
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.fullprofile.FullProfileAdapter
import com.zalrito.components.fullprofile.OpenQuestionReplyListener
import com.zalrito.components.fullprofile.UserDataModel
import com.zalrito.components.likepopup.LikePopupPresenter
import com.zalrito.components.matcher.MatcherPresenter
import com.zalrito.components.matcher.MatcherView
import com.zalrito.components.matcher.MatcherViewModel
import com.zalrito.components.member.MemberViewModel
import com.zalrito.components.profiletab.settings.SettingsViewModel
import com.zalrito.controller.NavigationController
import com.zalrito.components.onboarding.OnboardingViewProvider
import com.zalrito.controller.PaymentBannerController
import com.zalrito.controller.PaymentBannerControllerCallback
import com.zalrito.controller.PlaceholderScreenController
import com.zalrito.controller.tooltip.ReplyTooltipController
import com.zalrito.deeplinking.DeepLink
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.models.editprofile.ICViewProfilePrompt
import com.zalrito.shared.pojo.ICInterest
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICMemberResponse
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2
import com.zalrito.view.OpenNextOnboardingEvent
import com.zalrito.widget.ICBoldButton
import com.zalrito.widget.NKNormalTextView
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

class MatcherModeFragment: BaseFragment(), StatusbarUpdater, PinchZoomItemTouchListener.PinchZoomListener, OnboardingViewProvider, PaymentBannerControllerCallback, MatcherView {

    /**
     * Holds fullProfile and originalPhotos for both listeners; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userDataModel: UserDataModel

    private var shouldReloadProfileOnResume = false

    /**
     * viewModels() creates these lazily on first access and scopes them to this fragment, while
     * inject() resolves the presenter and analyzer from Koin.
     */
    private val matcherModel: MatcherViewModel by viewModels()
    private val matcherPresenter: MatcherPresenter by inject()
    private val analyzer: AnalyzerTool by inject()
    private val memberViewModel: MemberViewModel by viewModels()

    private val settingsViewModel: SettingsViewModel by viewModels()

    private lateinit var paymentBannerController: PaymentBannerController

    private var lastBlockedCheckTime: Long = 0

    private var reportingResult: ActivityResultLauncher<Intent>? = null

    /**
     * Each click listener is built once and forwards to its handler, so the same instance can be
     * attached to many views.
     */
    private val photoClickListener = View.OnClickListener { onPhotoClick(it) }

    private val messageReplyClickListener = View.OnClickListener { onMessageReplyClick(it) }

    private val photoReplyClickListener = View.OnClickListener { onPhotoReplyClick(it) }

    private val moreClickListener = View.OnClickListener { onMoreClick(it) }

    private val reportClickListener = View.OnClickListener { onReportClick(it) }

    /**
     * Opens a like popup when the user replies to a prompt or an interest in the full profile.
     */
    private val replyListener = object: OpenQuestionReplyListener {
        override fun replyPrompt(prompt: ICViewProfilePrompt) {
            // A pending popupAction takes precedence: its deep link is opened and no like popup or
            // analytics event follows.
            val specialReplyData = matcherPresenter.popupAction
            if (specialReplyData != null) {
                DeepLink.handleDeepLink(specialReplyData)
            }else if (userDataModel.fullProfile != null) {
                val userData = userDataModel.fullProfile!!.user
                val bundle = Bundle()
                bundle.putParcelable("user", userData)

                val user = bundle.getParcelable<ICMember>("user")
                // Narrows the prompts to the one being replied to before the user goes to
                // openLikePopup.
                user?.prompts = listOf(prompt)

                // Null when originalPhotos is empty.
                user?.wallEntryPhoto = userDataModel.originalPhotos.firstOrNull()

                // The like state and photo blur come from the same fullProfile, so the popup
                // matches what the profile shows.
                NavigationController.openLikePopup(activity, user, "matches", LikePopupPresenter.Type.Prompt, userDataModel.fullProfile!!.isLike, null, "app-member-profile", matcherPresenter.current?.likesEventPayload, null, null, null, userDataModel.fullProfile!!.photoBlur)
                analyzer.logEvent(AnalyzerEventNames.Approved.StartConversationFromReply, mapOf("Source" to "Profile prompt"))
            }
        }

        override fun replyInterest(interest: ICInterest) {
            val specialReplyData = matcherPresenter.popupAction
            if (specialReplyData != null) {
                DeepLink.handleDeepLink(specialReplyData)
            }else if (userDataModel.fullProfile != null && userDataModel.fullProfile!!.user?.id == matcherPresenter.current?.id) {
                val userData = userDataModel.fullProfile!!.user
                val bundle = Bundle()
                bundle.putParcelable("user", userData)

                val user = bundle.getParcelable<ICMember>("user")
                user?.interests = listOf(interest)

                user?.wallEntryPhoto = userDataModel.originalPhotos.firstOrNull()

                NavigationController.openLikePopup(activity, user, "matches", LikePopupPresenter.Type.Interest, userDataModel.fullProfile!!.isLike, null, "app-member-profile", matcherPresenter.current?.likesEventPayload, null, null, null, userDataModel.fullProfile!!.photoBlur)
                analyzer.logEvent(AnalyzerEventNames.Approved.StartConversationFromReply, mapOf("Source" to "Interest"))
            }
        }

    }

    /**
     * The explicit receiver makes the call go to the fragment's onLayoutChanged and not to the
     * listener object.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {this@MatcherModeFragment.onLayoutChanged() }

    private var replyTooltipController: ReplyTooltipController? = null

    private var delayedPhotoTooltipRunnable: Runnable? = Runnable { onDelayedPhotoTooltip() }

    private var delayedMessageTooltipRunnable: Runnable? = Runnable { onDelayedMessageTooltip() }

    private var delayedFooterRunnable: Runnable? = Runnable { onDelayedFooter() }

    private val delayFullscreenTipRunnable: Runnable = Runnable { onDelayFullscreenTip() }

    internal var boostTimer: CountDownTimer? = null

    /**
     * Runs for each member response, including a null one, which still stops the loader, updates
     * the superlike button and the banner, and starts the heartbeat.
     */
    private val userListener: (ICMemberResponse?) ->  Unit = { response: ICMemberResponse? ->
        stopLoadingIndicator()

        if (requireView().findViewById<RecyclerView>(R.id.rv_matches_list) != null) {
            val user = response?.user
            if (response != null && user != null) {

                // The skip button is always on; buttonsNew has to be set on the
                // response before it is passed to the adapter
                val buttonsNew: Map<String, Boolean> = response.buttonsNew ?: emptyMap()
                // For example, {"like": true, "skip": false} becomes {"like": true, "skip": true},
                // and a null map becomes {"skip": true}.
                val toMutableMap: MutableMap<String, Boolean> = buttonsNew.toMutableMap()
                toMutableMap["skip"] = true
                response.buttonsNew = toMutableMap;

                // A tag that is not a Boolean, or no tag, means false. The tag is cleared on the
                // next line, so the flag applies to one response only.
                val likesMode = requireView().findViewById<RecyclerView>(R.id.rv_matches_list).tag as? Boolean ?: false
                requireView().findViewById<RecyclerView>(R.id.rv_matches_list).tag = null
                (requireView().findViewById<RecyclerView>(R.id.rv_matches_list)?.adapter as? FullProfileAdapter)?.setupWith(context, user, response, likesMode)

                requireView().findViewById<NKNormalTextView>(R.id.tv_matcher_title)?.text = UiUtils.getSpannableSingleColorUser(user.name, 0)
            }

            // Passed to the session's isSuperlikeAvaiable check; with no session the button stays
            // disabled.
            val superlikeEnabled = response?.buttons?.superlike == true
            requireView().findViewById<AppCompatImageButton>(R.id.ib_superlike_action).isEnabled = ICSessionStorage.getInstance().session?.isSuperlikeAvaiable(superlikeEnabled) ?: false
            // The popup data goes into the button tag, and its enabled field drives the activated
            // state, which is separate from isEnabled.
            response?.user?.superlikePopup?.let {
                requireView().findViewById<AppCompatImageButton>(R.id.ib_superlike_action).tag = it
                requireView().findViewById<AppCompatImageButton>(R.id.ib_superlike_action).isActivated = it.enabled
            }
            // Starts the heartbeat even when the response or its user was null.
            startHeartbeat()

            val banner = response?.banner
            if (banner != null) {
                requireView().findViewById<FrameLayout>(R.id.vg_banner)?.visibility = View.VISIBLE
                requireView().findViewById<ICBoldButton>(R.id.bt_banner)?.text = banner.titleForCollapsedButton
                // Color.parseColor throws IllegalArgumentException for a malformed string; it is
                // caught, so the button keeps its current text color.
                if (!TextUtils.isEmpty(banner.textColor)) {
                    try {
                        requireView().findViewById<ICBoldButton>(R.id.bt_banner)?.setTextColor(Color.parseColor(banner.textColor))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The collapsed button's action is kept in its tag for later use.
                requireView().findViewById<ICBoldButton>(R.id.bt_banner)?.tag = banner.actionForCollapsedButton
                if (requireView().findViewById<ICBoldButton>(R.id.bt_banner) != null) {
                    // extractColors gets the header gradient start and end colors as fallbacks;
                    // only the first two entries of the result are used.
                    val colors = UiUtils2.extractColors(banner.colors?.toList(), ContextCompat.getColor(requireView().findViewById<ICBoldButton>(R.id.bt_banner).context, R.color.colorHeaderGradientStart), ContextCompat.getColor(requireView().findViewById<ICBoldButton>(R.id.bt_banner).context, R.color.colorHeaderGradientEnd))
                    requireView().findViewById<ICBoldButton>(R.id.bt_banner)?.background = UiUtils2.setupBannerGradientDrawable(requireView().findViewById<ICBoldButton>(R.id.bt_banner).context, colors[0], colors[1], false, requireView().findViewById<ICBoldButton>(R.id.bt_banner).context.resources.getDimension(R.dimen.button_height_v4))
                }
                paymentBannerController.setupWithBanner(banner, this)
                // An always-expanded banner hides the collapsed button; otherwise the controller
                // slides the banner down.
                if (banner.alwaysExpanded()) {
                    requireView().findViewById<ICBoldButton>(R.id.bt_banner)?.visibility = View.GONE
                }else {
                    paymentBannerController.slideDown()
                }
            }else {
                requireView().findViewById<FrameLayout>(R.id.vg_banner)?.visibility = View.GONE
                // With both arguments null, the controller has no banner from an earlier response.
                paymentBannerController.setupWithBanner(null, null)
            }

            // The tip shows only while the fragment is visible and the profile has at least one
            // fullscreen tip item.
            if(!isHidden && userDataModel.fullProfile?.fullscreenTips?.items?.firstOrNull() != null) showFullscreenTip()

            // Post onboarding opening
            if (!isHidden)
                // A hidden fragment posts no event, so onboarding does not advance behind another
                // screen.
                EventBus.getDefault().post(OpenNextOnboardingEvent(true))
        }
    }

    private var boostUseEventRunnable: Runnable? = Runnable { onBoostUseEvent() }

    private var heartbeatAnimatorSet: AnimatorSet? = null

    private var isTablet = false

    // For pinch zoom listener
    private var overallYScroll: Int = 0

    private var screenPlaceholderController: PlaceholderScreenController? = null
    private var bannerButtonHideAnimator: ViewPropertyAnimator? = null
    private var bannerButtonShowAnimator: ViewPropertyAnimator? = null

    companion object  {
        const val TAG = "members-matcher"
        /**
         * Both delays hold the same value, 60000, but they are separate constants: changing one
         * leaves the other as it is.
         */
        const val LIKES_LIMIT_DELAY: Long = 60000
        const val VIEW_LIMIT_DELAY: Long = 60000
    }
}
