/*
 * Shows one recommended member's full profile in a RecyclerView, with like, skip, superlike,
 * message, rewind, filter and boost controls around it. Members arrive through
 * MatchesViewModel.currentUserLiveData. The observer stores each one in memberResponse, enables
 * the buttons once full data is present, chooses between the incomplete-profile banner and the top
 * banner, and binds FullProfileAdapter; while the fragment is not visible it only sets a flag that
 * onResume uses to reload. Button handlers disable like and skip and then launch suspend actions
 * in lifecycleScope, and results from the like popup, gallery and reporting screens come back
 * through onActivityResult and two launchers registered in onCreateView. The scroll offset drives
 * the toolbar tint, while session boost data drives a countdown that is restarted in onResume and
 * on BoostEndTimeReceived and cancelled in onDestroyView.
 */
package com.zalrito.components.matcherMode

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.zalrito.components.filters.FiltersManager
import com.zalrito.components.filters.FiltersManagerListener
import com.zalrito.components.fullprofile.FullProfileAdapter
import com.zalrito.components.onboarding.OnboardingViewController
import com.zalrito.components.onboarding.OnboardingViewProvider
import com.zalrito.components.starsign.StarSignAnchorViewProvider
import com.zalrito.controller.tooltip.ReplyTooltipController
import com.zalrito.databinding.AcMatcherModeBinding
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.pojo.ICMemberResponse
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.os.Bundle
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.fullprofile.OpenQuestionReplyListener
import com.zalrito.components.likepopup.LikePopupActivity
import com.zalrito.components.likepopup.LikePopupPresenter
import com.zalrito.controller.NavigationController
import com.zalrito.deeplinking.DeepLink
import com.zalrito.components.consumable.domain.usecases.UndoConsumeActionUseCase
import com.zalrito.shared.Result
import com.zalrito.shared.domain.enums.LikeConversion
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.models.editprofile.ICViewProfilePrompt
import com.zalrito.shared.pojo.ICInterest
import com.zalrito.shared.pojo.ICMember
import com.zalrito.restrictions.RestrictionsRepository
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.hapticFeedback
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.components.filters.SearchViewModel
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.extensions.view.makeGone
import org.greenrobot.eventbus.EventBus
import androidx.appcompat.app.AppCompatActivity
import com.zalrito.ICApplication
import com.zalrito.activity.MainActivity
import androidx.lifecycle.Observer
import com.zalrito.components.analyzer.AnalyzerPropertyNames
import com.zalrito.components.chat.ChatFragment
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.utils.UiUtils
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.annotation.DrawableRes
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.Utils
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import com.zalrito.activity.ImageGalleryActivity
import com.zalrito.components.reporting.ReportingActivity
import com.zalrito.utils.UiUtils2
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Outline
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import com.zalrito.shared.extensions.view.makeInvisible
import com.zalrito.shared.extensions.view.setupProfileTopBanner
import com.zalrito.shared.extensions.view.showProfileTopBanner
import com.zalrito.shared.models.translations.processed
import com.zalrito.shared.pojo.ICMemberHeaderIncomplete
import com.zalrito.shared.pojo.ICMemberHeaderTop
import android.text.format.DateUtils
import com.zalrito.components.profiletab.editor.EditProfilePhotosUpdatedEvent
import com.zalrito.components.starsign.StarSignDialogFragment
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.models.consumable.BoostEndTimeReceived
import com.zalrito.shared.models.translations.StarSignTranslation
import com.zalrito.shared.pojo.ICBoostButton
import com.zalrito.shared.pojo.ICStarSign
import org.greenrobot.eventbus.Subscribe

/**
 * Matcher-mode screen: like, skip, reply and menu actions for the member held in memberResponse.
 * Shows one member's full profile and reacts to like, report and photo results.
 * The host activity must implement OnboardingViewController.
 */
class MatcherFragment : BaseFragment(), FiltersManagerListener, StatusbarUpdater,
    OnboardingViewProvider, StarSignAnchorViewProvider {

    /**
     * Assigned in onCreateView before any listener or observer is attached; the click listener
     * fields below read it only when invoked, so creating them before inflation is harmless.
     */
    lateinit var binding: AcMatcherModeBinding

    private val analyzer: AnalyzerTool by inject()

    /**
     * Its current wallet boost count decides whether the boost button opens the buy or the use
     * action, and whether the button is shown selected once the timer stops.
     */
    private val restrictionsRepository: RestrictionsRepository by inject()

    /**
     * Invoked after a rewind to consume one undo; on success the returned undoAction replaces the
     * session's value, which later decides how the rewind button behaves and looks.
     */
    private val undoConsumeUseCase: UndoConsumeActionUseCase by inject()

    /**
     * needsRefresh triggers a full loadInitialData, and emitSearchParams supplies the parameters
     * that checkFilters hands to searchViewModel.
     */
    private val filtersManager: FiltersManager by inject()

    private val searchViewModel: SearchViewModel by viewModel()

    /**
     * Holds the member stream and the error, placeholder, searching, undo and animation LiveData
     * observed in startListeningViewModel; the suspend actions launched from the listeners receive
     * this fragment itself.
     */
    val matchesViewModel: MatchesViewModel by viewModel()

    /**
     * Set in onAttach, which throws ClassCastException for a host that does not implement
     * OnboardingViewController.
     */
    private var onboardingViewController: OnboardingViewController? = null

    /**
     * A new controller is built on each true undo-tooltip emission and replaces the previous
     * reference.
     */
    private var replyTooltipController: ReplyTooltipController? = null

    /**
     * The view tapped to open the star sign dialog; the dialog reads it back through anchorView,
     * since this fragment registers itself as the anchor provider.
     */
    private var starSignAnchorView: View? = null

    /**
     * The member currently on screen, set by the currentUserLiveData observer. Only
     * likeClickListener checks isInitialized; the other listeners and result handlers read it
     * directly and so expect a member to have been delivered before they fire.
     */
    lateinit var memberResponse: ICMemberResponse

    /**
     * Set when the like popup returns a superlike action; the next onActivityResult that is
     * neither a like-popup nor a gallery result clears it and reloads user data.
     */
    private var refreshFromSL = false

    /**
     * Built once per view in onCreateView; setupWith rebinds it for each displayed member and
     * clear empties it when the placeholder is shown.
     */
    private lateinit var profileAdapter: FullProfileAdapter

    /**
     * Delivers its results to handleLikeResult.
     */
    private lateinit var likeResult: ActivityResultLauncher<Intent>

    /**
     * Launched by reportProfile; delivers its results to handleReportingResult.
     */
    private lateinit var reportingResult: ActivityResultLauncher<Intent>

    /**
     * Raised when a member arrives while the fragment is not visible, or when profile photos were
     * edited; reloadProfileIfRequired in onResume lowers it and reloads user data without
     * animation.
     */
    private var shouldReloadProfileOnResume: Boolean = false

    /**
     * Raised by the rewind button before rewindUserAction runs; the next displayed member passes
     * it to setupWith, after which it is reset to false.
     */
    private var skippedUser = false

    /**
     * Running sum of vertical scroll deltas for the profile list, clamped at zero before each
     * addition and reset to 0 for each new member; it drives applyTintColorsForScroll and the tab
     * bar hiding.
     */
    private var overallYScroll = 0

    /**
     * Countdown for an active boost. Every start and stop path cancels the previous instance
     * first, so at most one countdown keeps writing to the view.
     */
    private var boostTimer: CountDownTimer? = null

    /**
     * When true, the next displayed member triggers processNextOnboardingView once; a member with
     * an incomplete-profile layer sets it to false, and a complete full-data member sets it back
     * to true.
     */
    private var displayOnboarding = true

    /**
     * Hides the rewind button on every tap. If immediateLikeAvailable(true) holds, an enabled
     * incomplete-profile layer sends the user to profile editing; otherwise like and skip are
     * disabled and likeAction runs. When no immediate like is available, the Like-type popup opens
     * instead, with isLike passed as false. Without a member, only the haptic feedback runs.
     */
    private val likeClickListener: View.OnClickListener = View.OnClickListener {
        binding.ibRewind.visibility = View.INVISIBLE

        if (::memberResponse.isInitialized) {
            if (matchesViewModel.immediateLikeAvailable(true)) {
                if (memberResponse.user?.headerLayers?.incompleteProfile?.enabled == true) {
                    DeepLink.handleDeepLink("zalrito://edit-profile")
                } else {
                    // Both buttons stay disabled until the currentUserLiveData observer enables
                    // them again for a member with full data, so repeated taps cannot start a
                    // second like while one is running.
                    binding?.let { binding ->
                        binding.matcherLikeBtn.isEnabled = false
                        binding.matcherSkipBtn.isEnabled = false
                    }

                    lifecycleScope.launch {
                        likeAction(this@MatcherFragment)
                    }
                }
            } else {
                NavigationController.openLikePopup(requireActivity(), memberResponse.user,
                        LikeSource.Matches, LikePopupPresenter.Type.Like, false, null,
                        LikeConversion.AppMemberProfile.value,
                        matchesViewModel.currentMemberLikesEventPayload(), null, null, null,
                        memberResponse.photoBlur)
            }

            // Collapses the superlike and chat buttons in case the long-press menu was open.
            hideMultiAction()
        }

        binding.matcherLikeBtn.hapticFeedback()
    }

    /**
     * Same disable-then-launch pattern as the like path, but with no availability or profile
     * checks before skipAction runs for the current member.
     */
    private val skipClickListener: View.OnClickListener = View.OnClickListener {
        binding?.let { binding ->
            binding.matcherLikeBtn.isEnabled = false
            binding.matcherSkipBtn.isEnabled = false
        }

        lifecycleScope.launch {
            skipAction(this@MatcherFragment)
        }

        binding.matcherSkipBtn.hapticFeedback()
    }

    /**
     * Photo views carry their photo string in the tag, and openGalleryActivity looks it up in the
     * member's photo list; a view without a String tag is ignored.
     */
    private val photoClickListener: View.OnClickListener = View.OnClickListener {
        val tag = it.tag

        if (tag is String) {
            openGalleryActivity(tag)
        }
    }

    /**
     * Builds a popup from menu_matcher_more, titling its items from memberResponse.extra (a
     * missing key gives a null title). It then trims the menu: both favourite items are always
     * removed, and isBlocked decides whether the block or the unblock item stays.
     */
    private val moreClickListener: View.OnClickListener = View.OnClickListener {
        val popup = PopupMenu(activity, it)
        popup.menuInflater.inflate(R.menu.menu_matcher_more, popup.menu)

        for (index in 0 until popup.menu.size()) {
            when (popup.menu.getItem(index).itemId) {
                R.id.menu_item_add_favorite -> {
                    popup.menu.getItem(index).title = memberResponse.extra?.get("favorites-add")
                }
                R.id.menu_item_remove_favorite -> {
                    popup.menu.getItem(index).title = memberResponse.extra?.get("favorites-remove")
                }
                R.id.menu_item_block_member -> {
                    popup.menu.getItem(index).title = memberResponse.extra?.get("ignore")
                }
                R.id.menu_item_unblock_member -> {
                    popup.menu.getItem(index).title = memberResponse.extra?.get("unignore")
                }
                R.id.menu_item_report_profile -> {
                    popup.menu.getItem(index).title = memberResponse.extra?.get("report")
                }
            }
        }

        // LiveData delivers an existing value as soon as the observer is added with an active
        // owner, so the menu can be trimmed before show; the dismiss listener removes the observer
        // so it does not outlive the popup.
        val blockedObserver = Observer<Boolean> {
            if (it) {
                popup.menu.removeItem(R.id.menu_item_block_member)
            } else {
                popup.menu.removeItem(R.id.menu_item_unblock_member)
            }
        }
        matchesViewModel.isBlocked.observe(this, blockedObserver)
        popup.setOnDismissListener { matchesViewModel.isBlocked.removeObserver(blockedObserver) }

        popup.menu.removeItem(R.id.menu_item_add_favorite)
        popup.menu.removeItem(R.id.menu_item_remove_favorite)

        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                // Block and unblock share one path: moreAction runs in lifecycleScope and decides
                // for itself from the fragment which way to toggle.
                R.id.menu_item_block_member, R.id.menu_item_unblock_member -> {
                    lifecycleScope.launch {
                        moreAction(this@MatcherFragment)
                    }
                }
                R.id.menu_item_report_profile -> {
                    reportProfile()
                }
            }

            // Returns false after starting the action, so the click is reported as not consumed by
            // this listener.
            return@setOnMenuItemClickListener false
        }

        popup.show()
    }

    /**
     * Both replies put the current member into a Bundle and read it back, then set prompts or
     * interests to the single item replied to and wallEntryPhoto to the member's first photo
     * before opening the matching popup type with the current isLike and blur values.
     */
    private val replyListener = object : OpenQuestionReplyListener {
        override fun replyPrompt(prompt: ICViewProfilePrompt) {
            val bundle = Bundle()
            bundle.putParcelable("user", memberResponse.user)

            val user = bundle.getParcelable<ICMember>("user")
            user?.prompts = listOf(prompt)
            user?.wallEntryPhoto = memberResponse.user.photos?.firstOrNull()

            NavigationController.openLikePopup(requireActivity(), user, LikeSource.Matches,
                    LikePopupPresenter.Type.Prompt, memberResponse.isLike, null,
                    LikeConversion.AppMemberProfile.value,
                    matchesViewModel.currentMemberLikesEventPayload(), null, null, null,
                    memberResponse.photoBlur)

            analyzer.logEvent(AnalyzerEventNames.Approved.StartConversationFromReply, mapOf("Source" to "Profile prompt"))
        }

        override fun replyInterest(interest: ICInterest) {
            val bundle = Bundle()
            bundle.putParcelable("user", memberResponse.user)

            val user = bundle.getParcelable<ICMember>("user")
            user?.interests = listOf(interest)
            user?.wallEntryPhoto = memberResponse.user.photos?.firstOrNull()

            NavigationController.openLikePopup(requireActivity(), user, LikeSource.Matches,
                    LikePopupPresenter.Type.Interest, memberResponse.isLike, null,
                    LikeConversion.AppMemberProfile.value,
                    matchesViewModel.currentMemberLikesEventPayload(), null, null, null,
                    memberResponse.photoBlur)

            analyzer.logEvent(AnalyzerEventNames.Approved.StartConversationFromReply, mapOf("Source" to "Interest"))
        }
    }

    /**
     * The tag holds the photo reference handed to the like popup as the photo argument. When the
     * tapped view's parent contains an iv_photo view, that view is passed as well; with no parent
     * or no such view, null is passed. A view without a String tag does nothing.
     */
    private val photoReplyClickListener: View.OnClickListener = View.OnClickListener { view ->
        val tag: String? = view.tag as? String?

        tag?.let {
            val parent: ViewGroup? = view.parent as? ViewGroup?

            if (parent != null) {
                val imageView: View? = parent.findViewById<View>(R.id.iv_photo)

                imageView?.let { photoView ->
                    NavigationController.openLikePopup(requireActivity(), memberResponse.user,
                            LikeSource.Matches, LikePopupPresenter.Type.Photo, memberResponse.isLike, null,
                            LikeConversion.AppMemberProfile.value,
                            matchesViewModel.currentMemberLikesEventPayload(), null, it, photoView, null)
                } ?: NavigationController.openLikePopup(requireActivity(), memberResponse.user,
                        LikeSource.Matches, LikePopupPresenter.Type.Photo, memberResponse.isLike, null,
                        LikeConversion.AppMemberProfile.value,
                        matchesViewModel.currentMemberLikesEventPayload(), null, it, null, null)
            } else {
                NavigationController.openLikePopup(requireActivity(), memberResponse.user,
                        LikeSource.Matches, LikePopupPresenter.Type.Photo, memberResponse.isLike, null,
                        LikeConversion.AppMemberProfile.value,
                        matchesViewModel.currentMemberLikesEventPayload(), null, it, null, null)
            }
        }
    }

    /**
     * Same build, trim and observer pattern as moreClickListener but from menu_matcher_report,
     * with no favourite items to drop; block and unblock run reportAction instead of moreAction.
     */
    private val reportClickListener: View.OnClickListener = View.OnClickListener {
        val popup = PopupMenu(activity, it)
        popup.menuInflater.inflate(R.menu.menu_matcher_report, popup.menu)

        for (index in 0 until popup.menu.size()) {
            when (popup.menu.getItem(index).itemId) {
                R.id.menu_item_block_member -> {
                    popup.menu.getItem(index).title = memberResponse.extra?.get("ignore")
                }
                R.id.menu_item_unblock_member -> {
                    popup.menu.getItem(index).title = memberResponse.extra?.get("unignore")
                }
                R.id.menu_item_report_profile -> {
                    popup.menu.getItem(index).title = memberResponse.extra?.get("report")
                }
            }
        }

        val blockedObserver = Observer<Boolean> {
            if (it) {
                popup.menu.removeItem(R.id.menu_item_block_member)
            } else {
                popup.menu.removeItem(R.id.menu_item_unblock_member)
            }
        }
        matchesViewModel.isBlocked.observe(this, blockedObserver)
        popup.setOnDismissListener { matchesViewModel.isBlocked.removeObserver(blockedObserver) }

        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_item_block_member, R.id.menu_item_unblock_member -> {
                    lifecycleScope.launch {
                        reportAction(this@MatcherFragment)
                    }
                }
                R.id.menu_item_report_profile -> {
                    reportProfile()
                }
            }

            return@setOnMenuItemClickListener false
        }

        popup.show()
    }

    /**
     * Opens the Message-type like popup with the tapped view's String tag as the message argument;
     * a view without a String tag is ignored.
     */
    private val messageReplyClickListener: View.OnClickListener = View.OnClickListener {
        val tag: String? = it.tag as? String?

        tag?.let {
            NavigationController.openLikePopup(requireActivity(), memberResponse.user,
                    LikeSource.Matches, LikePopupPresenter.Type.Message, memberResponse.isLike, null,
                    LikeConversion.AppMemberProfile.value,
                    matchesViewModel.currentMemberLikesEventPayload(), it, null, null, null)
        }
    }

    /**
     * Logs the use-boost event, targeted by the session user's gender or "unknown". It is kept as
     * a field so onEvent can remove a pending post before posting again: three
     * BoostEndTimeReceived events 100 ms apart log once, 300 ms after the last.
     */
    private var boostUseEventRunnable: Runnable? = object : Runnable {
        override fun run() {
            analyzer.logEvent(AnalyzerEventNames.Boosts.UseBoost.value, mapOf("Targeting" to (ICSessionStorage.getInstance().session?.user?.let { user -> user.gender.toString() } ?: "unknown")))
        }
    }

    // region LIFECYCLE

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AcMatcherModeBinding.inflate(inflater)

        // Both launchers are registered on each view creation, before any listener that could
        // launch them is attached.
        reportingResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleReportingResult(result)
        }
        likeResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleLikeResult(result)
        }

        // Every listener defined above is handed to the adapter. Sentence taps react only to the
        // "message" type and open the member's conversation, network links are ignored when null
        // or blank, a blur tap hides the incomplete banner before following its link, and
        // photo-change logging is skipped once the fragment is no longer added.
        profileAdapter = FullProfileAdapter(
            requireActivity(),
            photoClickListener,
            moreClickListener,
            replyListener,
            null,
            photoReplyClickListener = photoReplyClickListener,
            messageReplyClickListener = messageReplyClickListener,
            reportListener = reportClickListener,
            starSignListener = { starSign, view ->
                showStarSignPopUp(view, starSign)
            },
            sentenceListener = { sentenceType ->
                if (sentenceType == "message")
                    DeepLink.handleDeepLink("zalrito://conversation?id=${memberResponse.user.id}")
            },
            userProfileTranslation = matchesViewModel.userProfileTranslation,
            photoChangeListener = { photoIndex ->
                if (isAdded) analyzer.logEvent(
                    AnalyzerEventNames.MemberProfile.ChangedPhoto.value,
                    mapOf("photoIndex" to photoIndex.toString())
                )
            },
            blurClickListener = { link ->
                binding.vgIncomplete.root.makeGone()
                DeepLink.handleDeepLink(link)
            },
            networkClickListener = {
                if (!it.isNullOrBlank())
                    DeepLink.handleDeepLink(it)
            },
            isTablet = false
        )

        // The adapter must be attached before startListeningViewModel, which ends with
        // getCurrentMember and whose observers call setupWith on it.
        binding.rcMatchProfile.layoutManager = WrapLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rcMatchProfile.adapter = profileAdapter
        setupToolbar()
        startListeningViewModel()
        startListeningUI()

        // Both banners start hidden; the first full-data member decides which one appears.
        setupIncompleteBanner()
        setupTopBanner()

        return binding.root
    }

    // endregion

    // region Overrides

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is OnboardingViewController) {
            throw ClassCastException("$context must implement OnboardingViewController")
        }
        onboardingViewController = context
    }

    /**
     * Removes this fragment from the host's onboarding view providers before detaching, so the
     * host stops asking it for target views.
     */
    override fun onDetach() {
        (activity as? OnboardingViewController)?.removeViewProvider(this)
        super.onDetach()
    }

    /**
     * Applies a deferred profile reload first, then refreshes the boost state and the rewind
     * selection from the session, which may have changed while the fragment was paused.
     */
    override fun onResume() {
        super.onResume()
        reloadProfileIfRequired()
        prepareBoost()
        prepareUndo()

    }

    /**
     * Stopping here means a countdown created for an earlier view never writes to a later binding.
     */
    override fun onDestroyView() {
        // The countdown writes to this view's binding; prepareBoost in onResume starts it again
        // for a new view.
        boostTimer?.cancel()
        boostTimer = null
        super.onDestroyView()
    }

    /**
     * The Subscribe handlers at the end of the class only run between onStart and onStop; the
     * isRegistered checks avoid EventBus throwing on a double register and keep unregister from
     * running for an instance that is not registered.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * True when the parent manager holds this fragment alone (or no fragment), the same test
     * startListeningUI uses to hide the back button.
     */
    override fun hasTabbar() = parentFragmentManager.fragments.size <= 1

    /**
     * Handles results of activities started with startActivityForResult: the like popup,
     * identified by its REQUEST_CODE with RESULT_OK, and the gallery. A non-blank superlike action
     * is followed as a deep link after 500 ms and sets refreshFromSL; any other OK like result
     * disables both buttons and runs awaitLikeResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LikePopupActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val action = data?.getStringExtra("extra-superlike-action")
            if (!action.isNullOrBlank()) {
                refreshFromSL = true
                Handler(Looper.getMainLooper()).postDelayed({
                    DeepLink.handleDeepLink(action)
                }, 500)
            } else {
                binding.matcherLikeBtn.isEnabled = false
                binding.matcherSkipBtn.isEnabled = false
                lifecycleScope.launch {
                    awaitLikeResult(data, this@MatcherFragment)
                }
            }
            // Ends handling so the gallery branch and the refreshFromSL reload cannot also run for
            // this result.
            return
        }

        // 908: blur action deep link, 909: like a photo by its index
        if (requestCode == REQUEST_CODE_GALLERY) {
            if (resultCode == 908) {
                val action = data?.getStringExtra("bundle-photo-blur-action")
                if (!action.isNullOrEmpty()) {
                    BaseFragment.mHandler.postDelayed({
                        DeepLink.handleDeepLink(action)
                    }, 500)
                }
            } else if (resultCode == 909) {
                // The index arrives as a String extra and is passed to the like popup unparsed; a
                // missing index or a null activity ends handling without opening anything.
                val photoIndex = data?.getStringExtra("bundle-photo-index")

                val parent: Activity? = activity
                if (photoIndex.isNullOrEmpty() || parent == null) {
                    return
                }
                val user = memberResponse.user ?: return
                NavigationController.openLikePopup(
                    parent,
                    user,
                    LikeSource.Matches,
                    LikePopupPresenter.Type.Photo,
                    memberResponse.isLike,
                    null,
                    LikeConversion.AppMemberProfile.value,
                    matchesViewModel.currentMemberLikesEventPayload(),
                    null,
                    photoIndex,
                    null,
                    null
                )
            }
        } else if (refreshFromSL) {
            // Any other result after a superlike redirect reloads user data once, with the START
            // animation type, and the flag is cleared first so only one reload happens.
            refreshFromSL = false
            lifecycleScope.launch {
                matchesViewModel.loadUserData(false, false, AnimationTypes.START)
            }
        }
    }

    // Wires the button, scroll, placeholder and retry listeners of the matcher screen.
    private fun startListeningUI() {
        // Both buttons start disabled; the currentUserLiveData observer enables them for the first
        // member with full data.
        binding.matcherLikeBtn.isEnabled = false
        binding.matcherSkipBtn.isEnabled = false

        // Always consumes the long press, so no click follows it. Without an immediate like it
        // only swallows the gesture; otherwise it gives feedback and either redirects to profile
        // editing or expands the superlike and chat buttons.
        binding.matcherLikeBtn.setOnLongClickListener {
            if (matchesViewModel.immediateLikeAvailable(false)) {
                binding.matcherLikeBtn.hapticFeedback()

                // An enabled incomplete-profile layer leads to profile editing instead of the multi action
                if (memberResponse.user?.headerLayers?.incompleteProfile?.enabled == true) {
                    DeepLink.handleDeepLink("zalrito://edit-profile")
                } else {
                    showMultiAction()
                }
            }
            return@setOnLongClickListener true
        }

        // Message button
        binding.matcherChatBtn.setOnClickListener {
            // Order of checks: a like restriction hands over to the like button's own click
            // handling, a message restriction opens the membership screen when the view model
            // supplies a paywall action, and only then does the chat open for the member in
            // currentUserLiveData.
            hideMultiAction()

            if (matchesViewModel.isLikeRestricted()) {
                binding.matcherLikeBtn.performClick()
                return@setOnClickListener
            }

            if (matchesViewModel.isMessageRestricted()) {
                val action = matchesViewModel.messagePaywallAction()
                if (action != null) {
                    NavigationController.openMembershipScreen(activity as? AppCompatActivity, action)
                }
                return@setOnClickListener
            }

            val activity = activity as? MainActivity
            val backstack = (this@MatcherFragment.activity as? MainActivity)?.currentBackstack()
            NavigationController.openChatScreen(activity, backstack, matchesViewModel.currentUserLiveData.value?.user, LikeSource.Matches, false)
        }
        // Superlike button
        binding.matcherSuperlikeBtn.setOnClickListener {
            hideMultiAction()

            // Check if we should display superlike popup
            val user = matchesViewModel.currentUserLiveData.value?.user
            // A superlike popup action on the member takes priority: its deep link is followed and
            // no superlike is sent, and the buttons stay enabled.
            val superlikeAction = user?.superlikePopup?.action
            if (superlikeAction != null) {
                DeepLink.handleDeepLink(superlikeAction)
                return@setOnClickListener
            }

            binding.matcherLikeBtn.isEnabled = false
            binding.matcherSkipBtn.isEnabled = false

            lifecycleScope.launch {
                superlikeUserAction()
            }
        }

        binding.matcherLikeBtn.setOnClickListener(likeClickListener)
        binding.matcherSkipBtn.setOnClickListener(skipClickListener)

        binding.vLongTouch.setOnClickListener {
            hideMultiAction()
        }

        binding.ibRewind.setOnClickListener {
            // As its older copy (MatcherModeFragment) did: a session undo action (no undos left) is
            // opened instead; else the rewind uses one undo (v4/consume) and keeps the action it answers.
            val undoAction = ICSessionStorage.getInstance().session?.undoAction
            // A non-blank session undoAction is opened instead of rewinding, and the rewind button
            // stays visible.
            if (!undoAction.isNullOrBlank()) {
                DeepLink.handleDeepLink(undoAction)
                return@setOnClickListener
            }
            binding.ibRewind.visibility = View.INVISIBLE
            // The flag is raised before rewindUserAction so the rewound member, when delivered, is
            // bound with it. The undo is consumed only after rewindUserAction returns, and a
            // failed consume leaves the session's undoAction unchanged.
            skippedUser = true
            lifecycleScope.launch {
                rewindUserAction()
                val result = undoConsumeUseCase()
                if (result is Result.Success) ICSessionStorage.getInstance().session?.undoAction = result.data.undoAction
            }
        }
        binding.ibFilters.setOnClickListener {
            // The broadcast is limited by setPackage to this app's package, so only receivers
            // inside the app get it.
            val intent = Intent("com.zalrito.action.search")
            intent.setPackage("com.zalrito")
            ICApplication.get().applicationContext.sendBroadcast(intent)
        }
        binding.ibBoost.setOnClickListener {
            // With no session boost the tap does nothing. A wallet count of 0, or no wallet at
            // all, opens buyAction; any other count opens useAction. A null action does nothing
            // either way.
            val boost = ICSessionStorage.getInstance().session?.boost ?: return@setOnClickListener
            val wallet = restrictionsRepository.current?.monetisation?.wallet
            val boosts = wallet?.boosts ?: 0

            if (boosts == 0) {
                val buyAction = boost.buyAction
                if (buyAction != null) {
                    DeepLink.handleDeepLink(buyAction)
                }
            } else {
                val useAction = boost.useAction
                if (useAction != null) {
                    DeepLink.handleDeepLink(useAction)
                }
            }
        }

        // On the root screen the back button is removed and the button bar is raised by the tab
        // bar height so the two do not overlap.
        if (parentFragmentManager.fragments.size <= 1) {
            binding.ibBackBtn.makeGone()
            binding.vgButtons.translationY = -resources.getDimension(R.dimen.bottom_tabbar_height)
        }

        binding.ibBackBtn.setOnClickListener {
            analyzer.logEvent(AnalyzerEventNames.Matcher.MatcherModeClose.value, null)
            activity?.onBackPressed()
        }

        binding.rcMatchProfile.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Clamping happens before adding, so a negative total starts again from zero: a
                // total of 0 with dy −20 gives −20, and the next event with dy 30 clamps to 0 and
                // then gives 30.
                if (overallYScroll < 0) overallYScroll = 0
                overallYScroll += dy
                applyTintColorsForScroll()

                // The tab bar only reacts when the back button is gone: any upward scroll shows
                // it, and a downward scroll hides it once the total passes 50 px.
                if (binding.ibBackBtn.visibility != View.GONE) return
                when {
                    dy < 0 -> (activity as? MainActivity)?.showTabbar()
                    overallYScroll > 50 -> (activity as? MainActivity)?.hideTabbar()
                }
            }
        })

        // The placeholder button's link is stored in its tag by the recommendationsScreen
        // observer; the reset link runs resetUserAction in-app, any other link is followed as a
        // deep link, and a missing tag does nothing.
        binding.vgPlaceholder.btAction.setOnClickListener { v ->
            val actionLink = v.tag as? String ?: return@setOnClickListener
            if (actionLink == "zalrito://reset") {
                lifecycleScope.launch {
                    resetUserAction()
                }
                return@setOnClickListener
            }

            DeepLink.handleDeepLink(actionLink)
        }

        binding.vgReconnect.btRetry.setOnClickListener {
            // The reconnect view is hidden at once; the isError observer shows it again if the
            // retry fails and the flag is set again.
            binding.vgReconnect.root.makeGone()
            lifecycleScope.launch {
                retryUserAction()
            }
        }
    }

    private fun startListeningViewModel() {
        // These observers use viewLifecycleOwner, so they are dropped with each view and added
        // again by the next onCreateView.
        filtersManager.needsRefresh.observe(viewLifecycleOwner, Observer {
            if (it) {
                matchesViewModel.loadInitialData()
            }
        })

        matchesViewModel.refreshMatcherAfterDailyPicks.observe(viewLifecycleOwner, Observer {
            if (it) {
                matchesViewModel.reloadCurrentMember()
            }
        })

        matchesViewModel.isError.observe(viewLifecycleOwner, Observer { isError ->
            if (isError) {
                binding.vgReconnect.root.makeVisible()
            } else {
                binding.vgReconnect.root.makeGone()
            }
        })

        // Observed with the activity as owner, not viewLifecycleOwner, so updates can arrive while
        // this fragment is detached, hidden or covered. The checks below then defer the profile
        // and set a flag for resume. Observers left by an earlier view are dropped first.
        matchesViewModel.currentUserLiveData.removeObservers(requireActivity())
        matchesViewModel.currentUserLiveData.observe(requireActivity(), Observer { memberResponse ->
            // Defer showing the profile until the fragment is actually visible
            if (!isAdded) {
                shouldReloadProfileOnResume = true
                return@Observer
            }
            if (isHidden) {
                shouldReloadProfileOnResume = true
                return@Observer
            }
            if (parentFragment?.isHidden == true) {
                shouldReloadProfileOnResume = true
                return@Observer
            }
            // While a ChatFragment is on top of the parent manager the member is not bound; it is
            // reloaded on resume instead.
            if (parentFragmentManager.fragments.last() is ChatFragment) {
                shouldReloadProfileOnResume = true
                return@Observer
            }

            this@MatcherFragment.memberResponse = memberResponse
            // Partial data still binds the profile below, but the buttons stay disabled and
            // neither banner nor onboarding state changes until full data arrives.
            if (memberResponse.isFullData) {
                binding.matcherLikeBtn.isEnabled = true
                binding.matcherSkipBtn.isEnabled = true

                // A shown incomplete-profile banner replaces the top banner and suppresses
                // onboarding for this member.
                val isIncompleteProfile = checkIncompleteProfile(memberResponse.user?.headerLayers?.incompleteProfile)
                if (isIncompleteProfile) {
                    displayOnboarding = false
                } else {
                    checkTopBanner(
                        memberResponse.user?.headerLayers?.yourMatch,
                        memberResponse.user?.headerLayers?.superlikedYou,
                        memberResponse.user?.headerLayers?.likedYou
                    )
                    displayOnboarding = true
                }
            }
            this@MatcherFragment.memberResponse = memberResponse

            // An inactive member swaps the profile list for the inactive view; the scroll offset,
            // title and onboarding are left untouched.
            if (memberResponse.isInactive) {
                displayInactiveView(memberResponse)
            } else {
                overallYScroll = 0
                binding.tvMatcherTitle.text = this@MatcherFragment.memberResponse.user.name
                profileAdapter.setupWith(
                    requireContext(),
                    this@MatcherFragment.memberResponse.user,
                    this@MatcherFragment.memberResponse,
                    skippedUser,
                    LikeSource.HomeRecommendations
                )
                // The flag is lowered before the call, so onboarding is triggered at most once per
                // time the flag is raised.
                if (displayOnboarding) {
                    displayOnboarding = false
                    (activity as? OnboardingViewController)?.processNextOnboardingView(true)
                }
                if (skippedUser) {
                    skippedUser = false
                }
                // Counted on every active member that is bound, including reloads of the same
                // member.
                analyzer.incrementUserProperty(AnalyzerPropertyNames.User.ProfileViews)
                binding.inactiveMember.visibility = View.GONE
                binding.rcMatchProfile.visibility = View.VISIBLE
                binding.matcherLikeBtn.visibility = View.VISIBLE
            }
        })

        // The pair holds (show, type). When show is true, the snapshot slide plays, LIKE,
        // SUPER_LIKE and SKIP add their circle, any other type such as START plays the slide
        // alone, and the list scrolls back to its top.
        matchesViewModel.animateNextMember.observe(requireActivity(), Observer { result ->
            val showAnimation = result.first
            val typeToAnimate = result.second
            if (showAnimation) {
                animateTransition()
                when(typeToAnimate) {
                    AnimationTypes.LIKE -> animateLikeCircle()
                    AnimationTypes.SUPER_LIKE -> animateSuperlikeCircle()
                    AnimationTypes.SKIP -> animateSkipCircle()
                    else -> {}
                }
                binding.rcMatchProfile.smoothScrollToPosition(0)
            }
        })

        // Any emission shows the rewind button, selected when the session has no undoAction. A
        // true value also builds the undo tooltip from session data through mHandler, and only
        // when the session provides tooltip data.
        matchesViewModel.showUndoToolTip.observe(requireActivity(), Observer {
            binding.ibRewind.visibility = View.VISIBLE
            binding.ibRewind.isSelected =
                ICSessionStorage.getInstance().session?.undoAction.isNullOrBlank()
            if (it) {
                ICSessionStorage.getInstance().session?.undoTooltip?.let { tooltipData ->
                    mHandler.post {
                        replyTooltipController = ReplyTooltipController(
                            binding.ibRewind,
                            tooltipData.text,
                            tooltipData.timeout,
                            ReplyTooltipController.Type.Undo
                        )
                        replyTooltipController?.show()
                    }
                }
            }
        })

        // A true value hides the buttons, empties the adapter and adds a view-bound
        // recommendationsScreen observer that fills the placeholder texts and stores the button
        // URL in its tag for the placeholder click handler.
        matchesViewModel.isPlaceholder.observe(viewLifecycleOwner, Observer { isPlaceholder ->
            if (isPlaceholder) {
                binding.vgButtons.makeGone()
                profileAdapter.clear()

                matchesViewModel.recommendationsScreen.observe(viewLifecycleOwner, Observer { data ->
                    binding.vgPlaceholder.tvPlaceholderScreenTitle.text = data.screen.title
                    binding.vgPlaceholder.tvText.text = data.screen.text
                    binding.vgPlaceholder.btAction.text = data.screen.buttonLabel
                    binding.vgPlaceholder.btAction.tag = data.screen.buttonUrl
                })

                binding.vgPlaceholder.root.makeVisible()
                UiUtils.makeStatusBarTextDark(activity)
            } else {
                binding.vgButtons.makeVisible()
                binding.vgPlaceholder.root.makeGone()
                applyTintColorsForScroll()
            }
        })

        matchesViewModel.isSearching.observe(viewLifecycleOwner, Observer { isSearching ->
            binding.ibFilters.isSelected = isSearching
        })

        // Runs last, so every observer above is in place before the first load emits.
        getCurrentMember()
    }

    companion object {
        private const val REQUEST_CODE_GALLERY = 801
    }

    /**
     * The three suspend calls run in sequence inside one coroutine: the match screen loads,
     * recommendations reload when the view model decides they must, and the first member is loaded
     * with the START animation type.
     */
    fun getCurrentMember() {
        lifecycleScope.launch {
            val vm = matchesViewModel
            vm.loadMatchScreen()
            vm.reloadRecommendationsIfRequired()
            vm.loadUserData(false, false, AnimationTypes.START)
        }
    }

    /**
     * A member without a photo list opens nothing. The index extra is added only when the tapped
     * photo is found in the list, and the result comes back to onActivityResult under
     * REQUEST_CODE_GALLERY.
     */
    private fun openGalleryActivity(currentPhoto: String) {
        memberResponse.user.photos?.let {
            val intent = Intent(requireActivity(), ImageGalleryActivity::class.java)
            intent.putStringArrayListExtra("bundle-photos", it as ArrayList<String>)
            intent.putExtra("bundle-photo-reply", memberResponse.user.photoReply)
            intent.putExtra("bundle-photo-blur", memberResponse.photoBlur)
            val index = it.indexOf(currentPhoto)
            if (index >= 0) {
                intent.putExtra("bundle-photo-index", index)
            }
            startActivityForResult(intent, REQUEST_CODE_GALLERY)
            requireActivity().overridePendingTransition(R.anim.bottom_in, 0)
        }
    }

    private fun reportProfile() {
        // The reporting screen gets the member's id and the Matches source; its outcome reaches
        // handleReportingResult through reportingResult.
        val intent = ReportingActivity.instance(requireContext(), memberResponse.user.id, LikeSource.Matches)
        reportingResult.launch(intent)
    }

    /**
     * Only an OK result whose EXTRA_BLOCK is present and true, with a non-empty EXTRA_USER_ID,
     * toggles the ignore state, passing EXTRA_TRIGGER along; every other result is dropped.
     */
    private fun handleReportingResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK &&
            result.data?.hasExtra("EXTRA_BLOCK") == true) {
            val isBlock = result.data?.getBooleanExtra("EXTRA_BLOCK", false) ?: false
            val userId = result.data?.getStringExtra("EXTRA_USER_ID")
            val trigger = result.data?.getStringExtra("EXTRA_TRIGGER")
            if (isBlock) {
                if (!userId.isNullOrEmpty()) {
                    lifecycleScope.launch {
                        matchesViewModel.toggleIgnore(userId, trigger)
                    }
                }
            }
        }
    }

    /**
     * Runs for any result code. A non-blank superlike action is followed as a deep link and ends
     * handling; otherwise both buttons are disabled and handleLikeResultCoroutine processes the
     * result.
     */
    private fun handleLikeResult(result: ActivityResult) {
        result.data?.getStringExtra("extra-superlike-action")?.let {
            if (!it.isBlank()) {
                DeepLink.handleDeepLink(it)
                return
            }
        }

        binding.matcherLikeBtn.isEnabled = false
        binding.matcherSkipBtn.isEnabled = false
        lifecycleScope.launch {
            handleLikeResultCoroutine(result, this@MatcherFragment)
        }
    }

    /**
     * A bitmap of the current list is laid over the root and, over 500 ms, shrinks to 80%, rises
     * 50 dp and fades out, then removes itself. Meanwhile the list jumps down by its own height
     * and slides back to 0 with full alpha, so the next member appears to rise under the old one.
     */
    private fun animateTransition() {
        val view = binding.rcMatchProfile
        val viewHeight = binding.rcMatchProfile.height
        val imageView = ImageView(binding.rcMatchProfile.context)
        val bitmap = UiUtils2.takeScreenshotOfView(view, viewHeight, binding.rcMatchProfile.width)
        imageView.setImageBitmap(bitmap)
        binding.root.addView(imageView)
        binding.rcMatchProfile.translationY = binding.rcMatchProfile.height.toFloat()
        imageView.animate()
            .scaleY(0.8f)
            .scaleX(0.8f)
            .translationYBy(-TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, binding.rcMatchProfile.resources.displayMetrics))
            .alpha(0f).setDuration(500).withEndAction {
                val parent = imageView.parent
                if (parent != null) {
                    (parent as? ViewGroup)?.removeView(imageView)
                }
            }.start()
        binding.rcMatchProfile.animate()
            .translationY(0f).alpha(1f).setDuration(500).start()
    }

    /**
     * Superlike uses the tertiary circle at alpha 0.8 with confetti, while like and skip use 0.5
     * without it.
     */
    private fun animateSuperlikeCircle() {
        animateCircle(binding.matcherLikeBtn, R.drawable.tertiary_circle, 0.8f, true)
    }

    private fun animateLikeCircle() {
        animateCircle(binding.matcherLikeBtn, R.drawable.secondary_circle, 0.5f, false)
    }

    private fun animateSkipCircle() {
        animateCircle(binding.matcherSkipBtn, R.drawable.grey_circle, 0.5f, false)
    }

    /**
     * Adds a circle the size of member_profile_big_circle at the button's position (the button's x
     * and y plus vgButtons' offset), grows it 100 times while fading it out, then removes it. It
     * does nothing once the fragment is no longer added.
     */
    private fun animateCircle(v: View, @DrawableRes drawable: Int, startingAlpha: Float, showConfetti: Boolean) {
        if (!isAdded) {
            return
        }
        val sizePx = binding.root.resources.getDimensionPixelSize(R.dimen.member_profile_big_circle)
        var circle: View? = View(binding.root.context)
        circle?.layoutParams = FrameLayout.LayoutParams(sizePx, sizePx)
        circle?.setBackgroundResource(drawable)
        circle?.alpha = startingAlpha
        circle?.x = v.x + binding.vgButtons.x
        circle?.y = v.y + binding.vgButtons.y
        circle?.let{ binding.root .addView(it)}

        var speedArrowsMultiplier = 1
        if(showConfetti){
            val bitmap = BitmapFactory.decodeResource(binding.root.context.resources, R.drawable.image_superlike_confetti)
            val imageSize = binding.root.context.resources.getDimensionPixelSize(R.dimen.superlike_confetti_size)

            // Three confetti sizes use integer arithmetic: a 40 px confetti size gives 40, 30 and
            // 20 px bitmaps.
            val bitmaps = arrayOf(
                Bitmap.createScaledBitmap(bitmap, imageSize     , imageSize, true),
                Bitmap.createScaledBitmap(bitmap, imageSize * 3/4, imageSize * 3/4, true),
                Bitmap.createScaledBitmap(bitmap, imageSize * 1/2, imageSize * 1/2, true)
            ).toList()

            // Each confetto picks one of the three bitmaps at random; when the generator gets null
            // parameters it uses the first.
            val confettiGenerator = ConfettoGenerator { parameters -> BitmapConfetto(bitmaps[parameters?.nextInt(bitmaps.size) ?: 0]) }
            // Confetti are emitted from the circle's top-left position into the root view for 600
            // ms at 16 per second, and each one lives 600 ms.
            ConfettiManager(binding.root.context, confettiGenerator, ConfettiSource(circle?.x?.toInt() ?: 0, circle?.y?.toInt() ?: 0), binding.root as ViewGroup)
                .setVelocityX(0f, 3f * resources.getDimension(R.dimen.default_velocity_slow))  // emit to the right only
                .setVelocityY(-1f * resources.getDimension(R.dimen.default_velocity_normal), 3f * resources.getDimension(R.dimen.default_velocity_slow))
                .setInitialRotation(180, 180)
                .setRotationalAcceleration(360f, 180f)
                .enableFadeOut(Utils.getDefaultAlphaInterpolator())
                .setTargetRotationalVelocity(360f)
                .setNumInitialCount(0)
                .setEmissionDuration(600)
                .setTTL(600)
                .setEmissionRate(16f)
                .animate()
            speedArrowsMultiplier = 2
        }

        // Raises the button bar above the circle just added, so the buttons stay visible while it
        // grows.
        binding.vgButtons.bringToFront()
        val prefs = ICSessionStorage.getInstance().session
        // The duration comes from the session, or 300 ms without one, and is doubled when confetti
        // play: 300 ms becomes 600 ms for a superlike.
        val animationDuration = prefs?.likeAnimationDuration ?: 300
        circle?.animate()
           ?.scaleX(100f)
           ?.scaleY(100f)
           ?.alpha(0f)
           ?.setDuration( speedArrowsMultiplier * animationDuration.toLong())
           ?.withEndAction {
                binding.root.removeView(circle)
                circle = null
           }
           ?.start()
    }

    /**
     * Switches the toolbar between a transparent style over the photo (white icons, title hidden)
     * and a white style once the content reaches it. The switch point is one and a half screen
     * widths: with a width of 1080 px, a 72 px status bar and a 168 px toolbar, the bar stays
     * transparent while the scroll is below 1620 − 240 = 1380 px. The method returns at once when
     * the fragment is no longer added.
     */
    private fun applyTintColorsForScroll() {

        if (!isAdded) return

        val toolbarHeight = resources
                .getDimensionPixelSize(R.dimen.toolbar_without_status_bar)
        val minToolbarHeight = UiUtils.getStatusBarHeight(requireContext()) + toolbarHeight


        val maxAlphaPoint =
                resources.displayMetrics.widthPixels * 3 / 2
        val maxAlphaYScroll = (maxAlphaPoint - overallYScroll)
        if (maxAlphaYScroll > minToolbarHeight) {
            binding.apply {
                appBarLayout.setBackgroundColor(
                        ColorUtils.setAlphaComponent(
                                Color.WHITE,
                                0
                        )
                )
                ColorStateList.valueOf(
                        ContextCompat.getColor(
                                ibRewind.context,
                                R.color.colorWhite
                        )
                ).apply {
                    ibRewind.imageTintList = this
                    ibBackBtn.imageTintList = this
                    ibFilters.imageTintList = this
                }
                // The enabled state tells a running boost apart from an idle one: startBoostTimer
                // disables the button, so a disabled button gets the filled icon in secondary
                // colour, and an enabled one gets the clear icon in the bar's icon colour.
                if (binding.ibBoost.isEnabled) {
                    ibBoost.imageTintList =
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                            ibRewind.context,
                                            R.color.colorWhite
                                    )
                            )

                    ibBoost.setImageResource(R.drawable.icon_boost_clear)
                } else {
                    ibBoost.imageTintList =
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                            ibRewind.context,
                                            R.color.colorSecondary5
                                    )
                            )

                    ibBoost.setImageResource(R.drawable.icon_boost_filled)

                }

                ibRewind.isActivated = false
                ibBackBtn.isActivated = false
                ibFilters.isActivated = false
                ibBoost.isActivated = false

                tvMatcherTitle.setTextColor(Color.WHITE)

                binding.tvMatcherTitle.visibility = View.GONE
                UiUtils.makeStatusBarTextLight(requireActivity())

                val valY1 = toolbarHeight.toFloat()
                // Holds the hidden title two toolbar heights down, ready to slide in when the
                // white style begins.
                binding.tvMatcherTitle.translationY = 2 * valY1
            }

        } else {
            binding.apply {
                // Toolbar background fades in as the content scrolls under it
                val alpha = ((1 - (maxAlphaYScroll).toFloat() / minToolbarHeight) * 255).toInt()
                if (alpha in 0..255) {
                    appBarLayout.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, alpha))
                    UiUtils.removeElevation(appBarLayout)
                } else
                    appBarLayout.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, 255))

                ColorStateList.valueOf(
                        ContextCompat.getColor(
                                ibRewind.context,
                                R.color.colorPrimary5
                        )
                ).apply {
                    ibRewind.imageTintList = this
                    ibBackBtn.imageTintList = this
                    ibFilters.imageTintList = this
                }
                if (binding.ibBoost.isEnabled) {
                    ibBoost.imageTintList =
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                            ibRewind.context,
                                            R.color.colorPrimary5
                                    )
                            )

                    ibBoost.setImageResource(R.drawable.icon_boost_clear)

                } else {
                    ibBoost.imageTintList =
                            ColorStateList.valueOf(
                                    ContextCompat.getColor(
                                            ibRewind.context,
                                            R.color.colorSecondary5
                                    )
                            )

                    ibBoost.setImageResource(R.drawable.icon_boost_filled)

                }
                ibRewind.isActivated = true
                ibBackBtn.isActivated = true
                ibFilters.isActivated = true
                ibBoost.isActivated = true

                tvMatcherTitle.setTextColor(
                        ContextCompat.getColor(
                                tvMatcherTitle.context,
                                R.color.colorPrimary5
                        )
                )

                tvMatcherTitle.visibility = View.VISIBLE
                appBarLayout.animate().run {}
                UiUtils.makeStatusBarTextDark(requireActivity())

                // The title follows the scroll down to zero: with maxAlphaYScroll 120 and a 168 px
                // toolbar it sits 456 px down, and once the sum is not positive it stays at 0.
                val valY = (maxAlphaYScroll + 2 * toolbarHeight).toFloat()
                if (valY > 0) tvMatcherTitle.translationY = valY
                else tvMatcherTitle.translationY = 0f
            }
        }
    }

    private fun setupToolbar() {
        // Pads the app bar by the status bar height, so its content sits below the status bar
        // drawn over it.
        binding.appBarLayout.setPadding(0, UiUtils.getStatusBarHeight(requireContext()), 0, 0)
    }

    /**
     * Undoes showMultiAction in 150 ms: skip fades back in, superlike and chat return to their
     * resting place and are then removed from layout, and the touch-catching overlay goes away.
     */
    private fun hideMultiAction() {
        binding.matcherSkipBtn.makeVisible()
        binding.matcherSkipBtn
                .animate()
                .alpha(1f)
                .setDuration(150L)
                .start()
        binding.matcherSuperlikeBtn
                .animate()
                .translationY(0f)
                .setDuration(150L)
                .withEndAction { binding.matcherSuperlikeBtn.makeGone() }
                .start()
        binding.matcherChatBtn
                .animate()
                .translationY(0f)
                .translationX(0f)
                .setDuration(150L)
                .withEndAction { binding.matcherChatBtn.makeGone() }
                .start()

        binding.vLongTouch.makeGone()
    }

    /**
     * Over 150 ms, skip fades out and becomes invisible, superlike rises 90 dp, and chat moves 37
     * dp up and 83 dp left. The vLongTouch overlay shown at the end closes the menu on tap through
     * hideMultiAction.
     */
    private fun showMultiAction() {
        binding.matcherSkipBtn
                .animate()
                .alpha(0f)
                .setDuration(150L)
                .withEndAction { binding.matcherSkipBtn.makeInvisible() }
                .start()
        binding.matcherSuperlikeBtn.makeVisible()
        binding.matcherSuperlikeBtn
                .animate()
                .translationY(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        -90f, resources.displayMetrics
                ))
                .setDuration(150L)
                .start()
        binding.matcherChatBtn.makeVisible()
        binding.matcherChatBtn
                .animate()
                .translationY(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        -37f, resources.displayMetrics
                ))
                .translationX(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        -83f, resources.displayMetrics
                ))
                .setDuration(150L)
                .start()

        binding.vLongTouch.makeVisible()
    }

    /**
     * The banner starts hidden, with 20 elevation and a rounded outline of 42 dp radius so its
     * shadow follows the rounded shape.
     */
    private fun setupTopBanner() {
        binding.vgTopBanner.root.makeGone()
        ViewCompat.setElevation(binding.vgTopBanner.root, 20f)
        binding.vgTopBanner.root.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(
                        0, 0, view.width,
                        view.height,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42f,
                                binding.vgTopBanner.root.context.resources.displayMetrics))
            }
        }
    }

    private fun setupIncompleteBanner() {
        binding.vgIncomplete.root.makeGone()
        // The slide is by the banner's measured height; after it, the top banner is chosen from
        // the current member's header layers.
        binding.vgIncomplete.ibIncompleteClose.setOnClickListener {
            // Slide the banner up out of view, then fall back to the top banner
            binding.vgIncomplete.root.animate()
                .translationY(-binding.vgIncomplete.root.measuredHeight.toFloat())
                .setDuration(400L)
                .withEndAction {
                    binding.vgIncomplete.root.makeGone()
                    val headerLayers = memberResponse.user?.headerLayers
                    checkTopBanner(headerLayers?.yourMatch, headerLayers?.superlikedYou, headerLayers?.likedYou)
                }.start()
        }
        binding.vgIncomplete.ibIncompleteEdit.setOnClickListener {
            DeepLink.handleDeepLink("zalrito://edit-profile")
            binding.vgIncomplete.root.makeGone()
        }
    }

    /**
     * Returns true only when the banner is shown. Its text is looked up in the profile
     * translation's header layers by the layer's text key, so a missing key leaves the text null.
     * The banner starts one app bar height above its place and slides down in 300 ms.
     */
    private fun checkIncompleteProfile(headerIncomplete: ICMemberHeaderIncomplete?): Boolean {
        return if (headerIncomplete == null || !headerIncomplete.enabled) {
            binding.vgIncomplete.root.makeGone()
            false
        } else {
            val headerLayers = matchesViewModel.userProfileTranslation.headerLayers
            binding.vgIncomplete.tvIncompleteText.text = headerLayers[headerIncomplete.text]
            binding.vgIncomplete.root.translationY = -binding.appBarLayout.measuredHeight.toFloat()
            binding.vgIncomplete.root.makeVisible()
            binding.vgIncomplete.root.animate()
                .translationY(0f)
                .setDuration(300L)
                .start()
            true
        }
    }

    /**
     * Places the banner one app bar height up, then shows the first enabled layer. Match and like
     * use the primary colour and superlike uses the tertiary one; a missing translation becomes an
     * empty string before processed inserts the member's name. With no enabled layer the banner is
     * hidden.
     */
    private fun checkTopBanner(match: ICMemberHeaderTop?, superlike: ICMemberHeaderTop?, like: ICMemberHeaderTop?) {
        val yOffset = -binding.appBarLayout.measuredHeight.toFloat()
        binding.vgTopBanner.root.setupProfileTopBanner(yOffset)
        // Show the first enabled banner: match, then superlike, then like
        when {
            match != null && match.enabled -> {
                val color = ContextCompat.getColor(binding.vgTopBanner.root.context, R.color.colorPrimary5)
                val text = matchesViewModel.userProfileTranslation.headerLayers[match.text] ?: ""
                binding.vgTopBanner.root.showProfileTopBanner(
                    binding.vgTopBanner.tvTopBanner,
                    text.processed(memberResponse.user?.name),
                    binding.vgTopBanner.vLeftCircle,
                    binding.vgTopBanner.vRightCircle,
                    color,
                    yOffset
                )
            }
            superlike != null && superlike.enabled -> {
                val color = ContextCompat.getColor(binding.vgTopBanner.root.context, R.color.colorTertiary5)
                val text = matchesViewModel.userProfileTranslation.headerLayers[superlike.text] ?: ""
                binding.vgTopBanner.root.showProfileTopBanner(
                    binding.vgTopBanner.tvTopBanner,
                    text.processed(memberResponse.user?.name),
                    binding.vgTopBanner.vLeftCircle,
                    binding.vgTopBanner.vRightCircle,
                    color,
                    yOffset
                )
            }
            like != null && like.enabled -> {
                val color = ContextCompat.getColor(binding.vgTopBanner.root.context, R.color.colorPrimary5)
                val text = matchesViewModel.userProfileTranslation.headerLayers[like.text] ?: ""
                binding.vgTopBanner.root.showProfileTopBanner(
                    binding.vgTopBanner.tvTopBanner,
                    text.processed(memberResponse.user?.name),
                    binding.vgTopBanner.vLeftCircle,
                    binding.vgTopBanner.vRightCircle,
                    color,
                    yOffset
                )
            }
            else -> binding.vgTopBanner.root.makeGone()
        }
    }

    /**
     * Hides the profile list, like, filter and boost controls, and forces the white toolbar style
     * with the member response's own title, text and photo. The button bar stays visible with its
     * expandable buttons removed.
     */
    private fun displayInactiveView(memberResponse: ICMemberResponse) {
        binding.inactiveMember.visibility = View.VISIBLE
        binding.rcMatchProfile.visibility = View.GONE
        binding.vgButtons.visibility = View.VISIBLE
        binding.matcherLikeBtn.visibility = View.GONE
        binding.ibFilters.visibility = View.GONE
        binding.ibBoost.visibility = View.GONE
        binding.tvMatcherTitle.visibility = View.VISIBLE
        binding.tvMatcherTitle.translationY = 0f
        binding.ibBackBtn.isActivated = true

        UiUtils.makeStatusBarTextDark(requireActivity())

        val drawable = ColorStateList.valueOf(ContextCompat.getColor(binding.ibBackBtn.context, R.color.colorPrimary5))
        binding.ibBackBtn.imageTintList = drawable

        binding.appBarLayout.setBackgroundColor(ColorUtils.setAlphaComponent(Color.WHITE, 255))
        binding.tvMatcherTitle.setTextColor(ContextCompat.getColor(binding.tvMatcherTitle.context, R.color.colorPrimary5))

        binding.tvMatcherTitle.text = memberResponse.title
        binding.inactiveMessage.text = memberResponse.text

        binding.inactivePicture.loadImage(memberResponse.photo)

        binding.matcherSuperlikeBtn.makeGone()
        binding.matcherChatBtn.makeGone()
    }

    /**
     * The title formats the session user's sign name and the member's sign name from the
     * translation map, and a missing compatibility message becomes an empty string. The dialog is
     * given this fragment as its anchor provider.
     */
    private fun showStarSignPopUp(view: View, starSign: ICStarSign) {
        starSignAnchorView = view

        val starSignProfile: StarSignTranslation = matchesViewModel.userProfileTranslation.starSign
        val message = starSignProfile.signMessages[starSign.message] ?: ""
        val defaultSign = ICSessionStorage.getInstance().session?.user?.starSignName

        val title = String.format(getString(R.string.star_sign_title), starSignProfile.signNames[defaultSign],
                                  starSignProfile.signNames[starSign.sign])

        val dialog = StarSignDialogFragment.newInstance(title, starSign.score, message, starSignProfile.compatibilityFooter)
        dialog.setAnchorViewProviderCallback(this)
        dialog.show(parentFragmentManager, "StarSignDialog")

    }

    /**
     * Makes the status bar transparent, then restores the icon and text colours for the current
     * scroll position.
     */
    override fun applyStatusbarStyle() {
        UiUtils.makeStatusBarTransparent(activity)
        applyTintColorsForScroll()
    }

    override fun checkFilters() {
        // Pushes the filter manager's current search parameters into searchViewModel.
        searchViewModel.updateFilters(filtersManager.emitSearchParams())
    }

    private fun prepareUndo() {
        // Selected means the session has no undoAction, so the rewind button will actually rewind
        // instead of opening that action.
        binding.ibRewind.isSelected = ICSessionStorage.getInstance().session?.undoAction.isNullOrBlank()
    }

    private fun reloadProfileIfRequired() {
        // The flag is lowered before launching, so several resumes that follow each other start
        // only one reload.
        if (shouldReloadProfileOnResume) {
            shouldReloadProfileOnResume = false
            lifecycleScope.launch {
                matchesViewModel.loadUserData(isCacheSkippedMember = false, animateMember = false, animateType = AnimationTypes.START)
            }
        }
    }

    /**
     * Skips hidden or detached fragments. The rest runs through mHandler; the boost value is read
     * from the session now, while the binding is read when the post runs. A boost without an end
     * time, or with 0, shows the idle button; any other end time starts the countdown.
     */
    private fun prepareBoost() {
        if (!isAdded || isHidden) return

        val boost = ICSessionStorage.getInstance().session?.boost

        mHandler.post {
            boostTimer?.cancel()
            boostTimer = null

            if (boost != null) {
                binding.vgBoost.makeVisible()

                binding.tvBoostTimer.text = ""
                binding.tvBoostTimer.visibility = View.GONE

                if (boost.endTime == null || boost.endTime == 0L) {
                    stopBoostTimer()
                } else {
                    startBoostTimer()
                }
            } else {
                binding.vgBoost.makeGone()
            }
        }
    }

    private fun startBoostTimer() {
        boostTimer?.cancel()
        boostTimer = null
        // The remaining time comes from the session boost. For example, an endTime of 1000 s with
        // the clock at 910,000 ms leaves 90,000 ms. An end time already passed starts nothing and
        // leaves the button as it was.
        ICSessionStorage.getInstance().session?.boost?.let { boost ->
            if (boost.endTime == null || boost.endTime == 0L) return
            // endTime is given in seconds
            val remaining = boost.endTime!! * 1000L - System.currentTimeMillis()
            if (remaining > 0) {
                binding.tvBoostTimer.visibility = View.VISIBLE
                binding.ibBoost.isSelected = false
                binding.ibBoost.isEnabled = false
                binding.ibBoost.setImageResource(R.drawable.icon_boost_filled)

                applyTintColorsForScroll()

                // BoostCountDownTimer gets this fragment and the boost, and the started timer is
                // kept so every later start, stop or destroyed view can cancel it.
                boostTimer = BoostCountDownTimer(remaining, this, boost).start()
            }
        }
    }

    /**
     * Public, so callers outside this class can return the button to its idle state: the countdown
     * is cancelled and hidden, and the button is enabled with the clear icon, shown selected only
     * when the wallet holds at least one boost.
     */
    fun stopBoostTimer() {
        boostTimer?.cancel()
        boostTimer = null

        binding.tvBoostTimer.visibility = View.GONE

        val totalBoosts = restrictionsRepository.current?.monetisation?.wallet?.boosts ?: 0

        binding.ibBoost.isSelected = totalBoosts > 0
        binding.ibBoost.isEnabled = true
        binding.ibBoost.setImageResource(R.drawable.icon_boost_clear)

        applyTintColorsForScroll()
    }

    /**
     * Filters are always a target. Like is included only while neither the reconnect view nor the
     * inactive-member view is visible, and boost only when the session has boost data.
     */
    override fun onboardingTargetViews(): Map<String, View> {
        val steps = mutableMapOf<String, View>()

        steps["filters"] = binding.ibFilters
        if (binding.vgReconnect.root.visibility != View.VISIBLE && binding.inactiveMember.visibility != View.VISIBLE) {
            steps["like"] = binding.matcherLikeBtn
        }

        ICSessionStorage.getInstance().session?.let {  session ->
            session.boost?.let {
                steps["boost"] = binding.ibBoost
            }
        }

        return steps
    }

    /**
     * Read by StarSignDialogFragment through the provider callback set in showStarSignPopUp; it is
     * null until a star sign has been tapped.
     */
    override val anchorView: View?
        get() = starSignAnchorView

    /**
     * Edited photos only raise the reload flag; the profile is reloaded on the next onResume.
     */
    @Subscribe
    fun onEvent(event: EditProfilePhotosUpdatedEvent) {
        shouldReloadProfileOnResume = true
    }

    /**
     * Restarts the countdown from the session's current end time. A positive end time also
     * schedules the use-boost log 300 ms later, replacing any log still pending.
     */
    @Subscribe
    fun onEvent(event: BoostEndTimeReceived) {
        ICSessionStorage.getInstance().session?.boost?.let { boost ->
            startBoostTimer()
            if ((boost.endTime ?: 0L) > 0) {
                mHandler.removeCallbacks(boostUseEventRunnable)
                mHandler.postDelayed(boostUseEventRunnable, 300)
            }
        }
    }
}
