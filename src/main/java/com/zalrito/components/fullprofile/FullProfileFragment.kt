package com.zalrito.components.fullprofile

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.PopupMenu
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.likepopup.LikePopupActivity
import com.zalrito.components.likepopup.LikePopupPresenter
import com.zalrito.components.member.MemberViewModel
import com.zalrito.components.starsign.StarSignAnchorViewProvider
import com.zalrito.controller.MemberProfileActionButtonsController
import com.zalrito.controller.MemberProfileActionButtonsDelegate
import com.zalrito.controller.NavigationController
import com.zalrito.controller.PaymentBannerController
import com.zalrito.controller.PaymentBannerControllerCallback
import com.zalrito.controller.PlaceholderScreenController
import com.zalrito.databinding.FrMemberFullProfileBinding
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.restrictions.RestrictionsRepository
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.editprofile.ICViewProfilePrompt
import com.zalrito.shared.pojo.ICInterest
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICMemberResponse
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.activity.BaseAPIActivity
import com.zalrito.components.editor.EditProfileFragment
import com.zalrito.helper.LinearLayoutManagerWithAccurateOffset
import com.zalrito.deeplinking.DeepLink
import com.zalrito.service.event.deeplinks.OpenEditProfileEvent
import com.zalrito.service.event.wall.UpdateWallCell
import com.zalrito.utils.UiUtils
import com.zalrito.utils.hapticFeedback
import org.greenrobot.eventbus.EventBus
import android.graphics.Outline
import android.util.TypedValue
import android.view.ViewOutlineProvider
import androidx.core.view.ViewCompat
import com.zalrito.shared.extensions.view.makeInvisible
import com.zalrito.components.reporting.ReportingActivity
import com.zalrito.shared.extensions.view.showProfileTopBanner
import com.zalrito.shared.extensions.view.setupProfileTopBanner
import com.zalrito.shared.models.translations.processed
import com.zalrito.shared.pojo.ICMemberHeaderIncomplete
import com.zalrito.shared.pojo.ICMemberHeaderTop
import android.animation.Animator
import android.app.Activity
import androidx.activity.result.ActivityResult
import com.zalrito.service.event.profile.ProfileFillProgressLimitCrossedEvent
import com.zalrito.shared.extensions.view.loadImage
import android.content.res.ColorStateList
import android.os.Parcelable
import androidx.core.graphics.ColorUtils
import com.zalrito.activity.ImageGalleryActivity
import com.zalrito.components.starsign.StarSignDialogFragment
import com.zalrito.shared.pojo.ICStarSign
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.FrameLayout
import android.widget.ImageView
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.Utils
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import com.zalrito.activity.MainActivity
import com.zalrito.shared.pojo.ICPaymentBanner
import com.zalrito.service.event.profile.SwapBlockMemberEvent
import com.zalrito.service.event.profile.SwapFavoriteEvent
import com.zalrito.service.event.profile.SwapFavoritePlaceEvent
import org.greenrobot.eventbus.Subscribe
import com.zalrito.components.profiletab.editor.EditProfilePhotosUpdatedEvent

class FullProfileFragment : BaseFragment(), StatusbarUpdater, MemberProfileActionButtonsDelegate,
    PaymentBannerControllerCallback, StarSignAnchorViewProvider {

    /**
     * Koin supplies these lazily on first access; memberViewModel is created through Koin's
     * viewModel delegate instead of being injected as a plain instance.
     */
    private val analyzer: AnalyzerTool by inject()

    private val presenter: FullProfilePresenter by inject()

    private val restrictionsRepository: RestrictionsRepository by inject()

    private val memberViewModel: MemberViewModel by viewModel()

    /**
     * Read from "arg-likes-event-payload" in onViewCreated and passed through unchanged to every
     * like, skip and superlike request and to every like popup opened from this screen.
     */
    private var likesEventPayload: String? = null

    /**
     * Read from "arg-wall-type"; handed to checkNextProfile and used as the "Source" value of the
     * matcher log, where null falls back to "wall".
     */
    private var wallType: String? = null

    /**
     * Where the profile was opened from. It decides whether Wall transitions run, whether date
     * accept or reject replaces like and skip, and whether view-only margins and menu rules apply.
     * Missing or mistyped arguments leave it at Unknown.
     */
    private var source: LikeSource = LikeSource.Unknown

    /**
     * The last member passed to populateCurrentMember or found in the arguments; checkNextProfile
     * receives it so the view model can pick the member that follows it.
     */
    private var currentMember: ICMember? = null

    /**
     * Computed once in onViewCreated and passed to the adapter constructor, so it does not change
     * for the life of the view.
     */
    private var isTablet: Boolean = false

    /**
     * Vertical scroll offset of the profile list in pixels. It is refreshed on every scroll
     * callback and drives both the toolbar tint and the collapsed banner's visibility.
     */
    private var overallYScroll: Int = 0

    /**
     * A non-null value means the collapsed banner's fade-in is running. checkBannerVisibility uses
     * this to avoid restarting the fade on every scroll callback and cancels it before fading out.
     */
    private var bannerButtonShowAnimator: ViewPropertyAnimator? = null

    /**
     * Counterpart of bannerButtonShowAnimator for the fade-out. It is cleared in the animator
     * listener on end or cancel, so a new fade can start later.
     */
    private var bannerButtonHideAnimator: ViewPropertyAnimator? = null

    private lateinit var screenPlaceholderController: PlaceholderScreenController

    /**
     * Set by EditProfilePhotosUpdatedEvent and consumed once by reloadProfileIfRequired in the
     * next onResume.
     */
    private var shouldReloadProfileOnResume = false

    /**
     * Owns the main and secondary action buttons and the fake chatbar. It is created in
     * onViewCreated, so userListener and the click handlers must not run before that.
     */
    private lateinit var profileActionButtonsController: MemberProfileActionButtonsController

    private lateinit var paymentBannerController: PaymentBannerController

    private lateinit var binding: FrMemberFullProfileBinding

    /**
     * Registered in onCreate because the Activity Result API requires registration before the
     * fragment is started. Its results go to handleReportingResult.
     */
    private lateinit var reportingResult: ActivityResultLauncher<Intent>

    /**
     * The view tapped to open the star sign dialog, exposed through anchorView so the dialog can
     * position itself against it.
     */
    private var starSignAnchorView : View? = null

    /**
     * Assigned only in onViewCreated when the host is a BaseAPIActivity. Every listener here reads
     * it, so hosting this fragment elsewhere leaves it uninitialized.
     */
    private lateinit var userDataModel: UserDataModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reporting results arrive here; a reported member that is also blocked gets marked as
        // ignored in handleReportingResult.
        reportingResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleReportingResult(result)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrMemberFullProfileBinding.inflate(inflater, container, false)
        // The observers are attached before the view is returned, so a nextProfile or
        // shouldBeClosed value that is already pending is delivered once the view lifecycle
        // starts.
        setupObservers()

        return binding.root
    }

    /**
     * Callback given to UserDataModel and invoked with each loaded profile response. Responses
     * that arrive after the fragment is detached are dropped by the isAdded check.
     */
    @SuppressLint("SetTextI18n")
    private val userListener = { response: ICMemberResponse? ->
        if (isAdded) {
            // Catch the case of your own profile
            val id1 = ICSessionStorage.getInstance().session?.user?.id
            // If neither a session user id nor a response user id exists, both sides are null and
            // compare equal, so the own-profile branch runs.
            val id2 = response?.user?.id
            if (id1 == id2) {
                // Your own profile offers no like or chat, so the main action and fake chatbar are
                // hidden and the bottom margin kept for them is removed.
                binding.ibMainAction.visibility = View.GONE
                binding.vgFakeChatbar.visibility = View.GONE
                (binding.srlProfile.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 0
            } else {
                // Setup profile action buttons (chat, like, etc)
                userDataModel.fullProfile?.let {
                    it.isFullData = true
                    val headerIncomplete = userDataModel.fullProfile?.user?.headerLayers?.incompleteProfile
                    // The incomplete-profile banner wins over the top banner. The match, superlike
                    // and like banner is only considered when no incomplete banner is shown, and
                    // checkTopBanner runs again after that banner is closed.
                    val hasIncomplete = checkIncompleteProfile(headerIncomplete)
                    if (!hasIncomplete) {
                        val yourMatch = userDataModel.fullProfile?.user?.headerLayers?.yourMatch
                        val superliked = userDataModel.fullProfile?.user?.headerLayers?.superlikedYou
                        val liked = userDataModel.fullProfile?.user?.headerLayers?.likedYou
                        checkTopBanner(yourMatch, superliked, liked)
                    }
                    // The first argument is true when the loaded profile is not yet liked, so the
                    // controller decides which buttons to show from that state and the source.
                    profileActionButtonsController.refresh(!it.isLike, source)
                    // Adjust the margins when view only
                    if (source.isViewOnly()) {
                        (binding.srlProfile.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 0
                    }
                }
            }
            // The hint comes from the server-provided extra map; a missing "message-hint" key
            // leaves the hint null.
            binding.layoutChatbar.etMessage.hint = userDataModel.fullProfile?.extra?.get("message-hint")
            // Setup the payment banner
            val paymentBanner = response?.banner
            // A response with a banner shows the collapsed button and sets up the expandable
            // banner. Without one, both are hidden and the controller is reset with nulls.
            if (paymentBanner != null) {
                binding.vgBanner.visibility = View.VISIBLE
                binding.btBanner.text = paymentBanner.getTitleForCollapsedButton()
                // Text color
                if (!TextUtils.isEmpty(paymentBanner.textColor)) {
                    // Color.parseColor throws on malformed color strings; catching it keeps the
                    // button's default text color.
                    try {
                        binding.btBanner.setTextColor(Color.parseColor(paymentBanner.textColor))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The tag holds the collapsed button's action, but the click handler set in
                // onViewCreated reads the banner from userDataModel rather than from this tag.
                binding.btBanner.tag = paymentBanner.getActionForCollapsedButton()
                // Both fallback colors are the same primary color, so the gradient below is a flat
                // primary fill whenever the banner gives no usable colors. Index 0 and index 1
                // become the gradient's two ends.
                val bannerColors = UiUtils2.extractColors(paymentBanner.colors?.toList(), ContextCompat.getColor(binding.btBanner.context, R.color.colorPrimary5), ContextCompat.getColor(binding.btBanner.context, R.color.colorPrimary5))
                binding.btBanner.background = UiUtils2.setupBannerGradientDrawable(binding.btBanner.context, bannerColors[0], bannerColors[1], false, 0f)
                paymentBannerController.setupWithBanner(paymentBanner, this@FullProfileFragment)
                // An always-expanded banner needs no collapsed button; any other banner starts
                // hidden and waits for the collapsed button or the scroll to reveal it.
                if (paymentBanner.alwaysExpanded()) {
                    binding.btBanner.visibility = View.GONE
                } else {
                    paymentBannerController.slideDown()
                }
            } else {
                binding.vgBanner.visibility = View.GONE
                paymentBannerController.setupWithBanner(null, null)
            }
            // Update main UI
            val member = response?.user
            if (member != null) {
                val adapter = binding.rvProfile.adapter as? FullProfileAdapter
                // The response itself is passed together with its user, and afterRewind is false
                // because this is a fresh load.
                adapter?.setupWith(context, member, response, afterRewind = false, source = source)
                binding.tvProfileTitle.text = member.name
                // The overflow menu holds favorite, block, unlike and report actions, none of
                // which apply to your own profile or to a view-only source.
                if (member.isMyProfile || source.isViewOnly()) {
                    binding.ibMore.makeGone()
                } else {
                    binding.ibMore.makeVisible()
                }
            } else {
                // A response without a user is shown as the inactive-member screen, whose content
                // populateInactive reads from userDataModel.fullProfile.
                populateInactive()
            }
        }
    }

    private val photoClickListener = View.OnClickListener { v ->
        val photo = v.tag as? String
        if (photo != null) {
            openGalleryActivity(photo)
        }
    }

    private val messageReplyClickListener = View.OnClickListener { v ->
        val msg = v.tag as? String
        if (msg != null) {
            val user = userDataModel.fullProfile
            if (user != null) {
                NavigationController.openLikePopup(activity, user.user, LikeSource.Profile, LikePopupPresenter.Type.Message, user.isLike, source, "app-member-profile", likesEventPayload, msg, null, null, null)
            }
        }
    }

    private val photoReplyClickListener = View.OnClickListener { v ->
        val photo = v.tag as? String
        if (photo != null) {
            val user = userDataModel.fullProfile
            if (user != null) {
                // The photo view sitting next to the reply button in the same parent is passed to
                // the popup when it exists; otherwise the popup opens without a source view.
                val photoView = (v.parent as? ViewGroup)?.findViewById<View>(R.id.iv_photo)
                if (photoView != null) {
                    NavigationController.openLikePopup(activity, user.user, LikeSource.Profile, LikePopupPresenter.Type.Photo, user.isLike, source, "app-member-profile", likesEventPayload, null, photo, photoView, null)
                } else {
                    NavigationController.openLikePopup(activity, user.user, LikeSource.Profile, LikePopupPresenter.Type.Photo, user.isLike, source, "app-member-profile", likesEventPayload, null, photo, null, null)
                }
            }
        }
    }

    private val reportClickListener = View.OnClickListener { v ->
        val user = userDataModel.fullProfile
        if (user != null) {
            val popupMenu = PopupMenu(activity, v)
            val menuInflater = popupMenu.menuInflater
            menuInflater.inflate(R.menu.menu_matcher_report, popupMenu.menu)
            var i = 0
            val len = popupMenu.menu.size()
            while (i < len) {
                val id = popupMenu.menu.getItem(i).itemId
                if (id == R.id.menu_item_block_member) {
                    popupMenu.menu.getItem(i).title = userDataModel.fullProfile?.extra?.get("ignore")
                } else if (id == R.id.menu_item_unblock_member) {
                    popupMenu.menu.getItem(i).title = userDataModel.fullProfile?.extra?.get("unignore")
                } else if (id == R.id.menu_item_report_profile) {
                    popupMenu.menu.getItem(i).title = userDataModel.fullProfile?.extra?.get("report")
                }
                i++
            }
            // Ignore
            if (user.isIgnore) {
                popupMenu.menu.removeItem(R.id.menu_item_block_member)
            } else {
                popupMenu.menu.removeItem(R.id.menu_item_unblock_member)
            }
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_item_block_member, R.id.menu_item_unblock_member -> {
                        // This toggles only the local ignore flag in userDataModel; unlike the
                        // overflow menu, it sends no request through memberViewModel.
                        userDataModel.swapIgnore()
                    }

                    R.id.menu_item_report_profile -> {
                        reportProfile()
                    }
                }
                // Returning false leaves the click unconsumed, so the menu handles it in its
                // default way after the action has run.
                false
            }
            popupMenu.show()
        }
    }

    private val moreClickListener = View.OnClickListener { v ->
        val user = userDataModel.fullProfile
        if (user != null) {
            val popupMenu = PopupMenu(activity, v)
            val menuInflater = popupMenu.menuInflater
            menuInflater.inflate(R.menu.menu_member_more, popupMenu.menu)
            var i = 0
            val len = popupMenu.menu.size()
            while (i < len) {
                val id = popupMenu.menu.getItem(i).itemId
                if (id == R.id.menu_item_add_favorite) {
                    popupMenu.menu.getItem(i).title = userDataModel.fullProfile?.extra?.get("favorites-add")
                } else if (id == R.id.menu_item_remove_favorite) {
                    popupMenu.menu.getItem(i).title = userDataModel.fullProfile?.extra?.get("favorites-remove")
                } else if (id == R.id.menu_item_block_member) {
                    popupMenu.menu.getItem(i).title = userDataModel.fullProfile?.extra?.get("ignore")
                } else if (id == R.id.menu_item_unblock_member) {
                    popupMenu.menu.getItem(i).title = userDataModel.fullProfile?.extra?.get("unignore")
                } else if (id == R.id.menu_item_report_profile) {
                    popupMenu.menu.getItem(i).title = userDataModel.fullProfile?.extra?.get("report")
                } else if (id == R.id.menu_item_unlike) {
                    popupMenu.menu.getItem(i).title = userDataModel.fullProfile?.extra?.get("unlike")
                }
                i++
            }
            // Favorite
            if (user.isFavorite) {
                popupMenu.menu.removeItem(R.id.menu_item_add_favorite)
            } else {
                popupMenu.menu.removeItem(R.id.menu_item_remove_favorite)
            }
            // Ignore
            if (user.isIgnore) {
                popupMenu.menu.removeItem(R.id.menu_item_block_member)
            } else {
                popupMenu.menu.removeItem(R.id.menu_item_unblock_member)
            }
            // Unlike. Show it only if the like button is hidden and the member can be unliked
            if (profileActionButtonsController.likeButtonVisible() || !user.isUnlike) {
                popupMenu.menu.removeItem(R.id.menu_item_unlike)
            }
            popupMenu.setOnMenuItemClickListener { item ->
                val id = item.itemId
                // The local flag is flipped before the request, so the menu shows the new state
                // the next time it opens even before the server answers.
                if (id == R.id.menu_item_add_favorite || id == R.id.menu_item_remove_favorite) {
                    val memberId = userDataModel.fullProfile?.user?.id
                    if (memberId != null) {
                        userDataModel.swapFavorite()
                        memberViewModel.swapFavorite(memberId)
                    }
                } else if (id == R.id.menu_item_block_member || id == R.id.menu_item_unblock_member) {
                    val memberId = userDataModel.fullProfile?.user?.id
                    if (memberId != null) {
                        userDataModel.swapIgnore()
                        memberViewModel.swapIgnore(memberId, null)
                    }
                } else if (id == R.id.menu_item_unlike) {
                    // Unlike passes the shown member's own id, so the id check inside unlikeMember
                    // always matches here.
                    unlikeMember(user.user.id)
                } else if (id == R.id.menu_item_report_profile) {
                    reportProfile()
                }
                false
            }
            popupMenu.show()
        }
    }

    /**
     * Both replies copy the member with a Gson round trip, so setting prompts, interests and
     * wallEntryPhoto on the copy leaves the loaded profile untouched. The popup then shows only
     * the chosen prompt or interest. The fifth argument is true when the like button is already
     * hidden.
     */
    private val replyListener = object : OpenQuestionReplyListener {
        override fun replyPrompt(prompt: ICViewProfilePrompt) {
            val user = userDataModel.fullProfile
            if (user != null) {
                val json = Gson().toJson(user.user)
                val member = Gson().fromJson(json, ICMember::class.java)
                member.prompts = listOf(prompt)
                member.wallEntryPhoto = userDataModel.originalPhotos.firstOrNull()
                NavigationController.openLikePopup(activity, member, LikeSource.Profile, LikePopupPresenter.Type.Prompt, !profileActionButtonsController.likeButtonVisible(), source, "app-member-profile", likesEventPayload, null, null, null, user.photoBlur)
                analyzer.logEvent(AnalyzerEventNames.Approved.StartConversationFromReply, mapOf(Pair("Source", "Profile prompt")))
            }
        }

        override fun replyInterest(interest: ICInterest) {
            val user = userDataModel.fullProfile
            if (user != null) {
                val json = Gson().toJson(user.user)
                val member = Gson().fromJson(json, ICMember::class.java)
                member.interests = listOf(interest)
                member.wallEntryPhoto = userDataModel.originalPhotos.firstOrNull()
                NavigationController.openLikePopup(activity, member, LikeSource.Profile, LikePopupPresenter.Type.Interest, !profileActionButtonsController.likeButtonVisible(), source, "app-member-profile", likesEventPayload, null, null, null, user.photoBlur)
                analyzer.logEvent(AnalyzerEventNames.Approved.StartConversationFromReply, mapOf(Pair("Source", "Interest")))
            }
        }
    }

    /* SETUP & STATE (BEGINS) */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The banner controller works on the fragment's root view. Its bottom margin is zero
        // because this screen has no tab bar below it.
        paymentBannerController = PaymentBannerController(view)
        paymentBannerController.setBottomMargin(0)
        screenPlaceholderController = PlaceholderScreenController(view)

        // extract arguments
        source =
            if (arguments?.getSerializable("arg-source") is LikeSource) arguments?.getSerializable("arg-source") as LikeSource else LikeSource.Unknown
        likesEventPayload = arguments?.getString("arg-likes-event-payload")

        // create data model to handle responses
        if (activity is BaseAPIActivity) {
            mService = (activity as BaseAPIActivity).service
            userDataModel = UserDataModel(source, mService, activity as BaseAPIActivity, userListener, analyzer)
        }

        // set correct status bar height value
        val statusbarParams = binding.vStatusbar.layoutParams
        // The spacer view is sized to the real status bar height so content below it starts under
        // the transparent status bar.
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

        // The listener always returns true, which consumes the long press so no normal click
        // follows it. The multi-action fan opens only when skip is shown and an immediate like is
        // available; an enabled incomplete-profile header sends the user to the editor instead.
        binding.ibMainAction.setOnLongClickListener {
            // only toggle when skip is visible and an immediate like is available
            if (!profileActionButtonsController.skipVisible || !memberViewModel.immediateLikeAvailable(null)) {
                return@setOnLongClickListener true
            }

            binding.ibMainAction.hapticFeedback()

            val fp = userDataModel.fullProfile
            if (fp?.user?.headerLayers?.incompleteProfile?.enabled == true) {
                DeepLink.handleDeepLink("zalrito://edit-profile")
                return@setOnLongClickListener true
            }

            showMultiAction()
            return@setOnLongClickListener true
        }
        // vLongTouch is the overlay shown while the fan is open; tapping anywhere on it closes the
        // fan.
        binding.vLongTouch.setOnClickListener { hideMultiAction() }
        binding.ibChat.setOnClickListener {
            // hide the multi-action button if visible
            hideMultiAction()

            // intercept for potential like flow when restricted likes
            val fp = userDataModel.fullProfile
            // When likes are restricted, the chat button hands over to the main action button's
            // click handler instead of opening the chat.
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
            val fp = userDataModel.fullProfile?.user

            // show restriction pop-up if required
            if (!fp?.superlikePopup?.action.isNullOrBlank()) {
                DeepLink.handleDeepLink(fp?.superlikePopup?.action ?: "")

                // ensure buttons are enabled
                binding.ibMainAction.isEnabled = true
                binding.ibSecondaryAction.isEnabled = true

                return@setOnClickListener
            }

            // obtain user information
            val userId = userDataModel.fullProfile?.user?.id ?: ""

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
                EventBus.getDefault().post(FullProfileNextUserEvent(userId))
            }

            // On the Wall source the transition starts at once, without waiting for the request,
            // and the next profile is requested as a liked one.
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
        // Tapping the expanded banner area acts on the banner from the loaded profile, through the
        // same bannerAction used by the controller callback.
        binding.vgBanner.setOnClickListener { userDataModel.fullProfile?.banner?.let { bannerAction(it) } }
        binding.btBanner.setOnClickListener {
            // retrieve banner object
            userDataModel.fullProfile?.banner?.let {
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
        // The constructor takes the click listeners, the reply listener, the editor, star sign,
        // action and deep link callbacks, the translations and the tablet flag in a fixed order;
        // the null slot is passed as is.
        binding.rvProfile.adapter =
            FullProfileAdapter(
                requireActivity(),
                photoClickListener,
                null,
                replyListener,
                {
                    // do not start editor if it is already on the stack (opened through editor)
                    var exists = false
                    val fm = fragmentManager
                    if (fm != null) {
                        if (fm.fragments != null) {
                            // Any EditProfileFragment in this fragment manager means this profile
                            // was opened from the editor, so going back returns to it instead of
                            // stacking a second editor.
                            for (fr in fm.fragments) {
                                if (fr is EditProfileFragment) {
                                    // close this one instead of opening a new editor
                                    exists = true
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
                        "message" -> userDataModel.fullProfile?.user?.id?.let {
                            DeepLink.handleDeepLink("zalrito://conversation?id=$it")
                        }
                    }
                },
                memberViewModel.userProfileTranslation,
                { photoindex ->
                    if (isAdded) {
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
        // not rebind its sections.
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
        // Pull-to-refresh is turned off; the layout is used only as the list's container and for
        // its bottom margin.
        binding.srlProfile.isEnabled = false
        binding.vgFakeChatbar.visibility = View.INVISIBLE
        UiUtils.applyElevationWithLightTopShadow(binding.vgFakeChatbar)

        // blink the fake chatbar cursor
        val cursor = binding.vgFakeChatbar.findViewById<View>(R.id.vg_fake_chatbar_cursor)
        // The alpha animation fades the fake cursor in over 300 ms after a 700 ms offset and
        // reverses forever, imitating a text cursor blink.
        val blinkAnimation = AlphaAnimation(0.0f, 1.0f)
        blinkAnimation.duration = 300
        blinkAnimation.startOffset = 700
        blinkAnimation.repeatMode = Animation.REVERSE
        blinkAnimation.repeatCount = Animation.INFINITE
        cursor.startAnimation(blinkAnimation)
        // The overlay covers the fake chatbar, so any tap on it opens the chat screen through
        // chatbarClicked.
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
        if (member != null) {
            // apply assuming user
            populateCurrentMember(member)
            currentMember = member
        }
        wallType = arguments?.getString("arg-wall-type")
        // Logging runs after wallType is read, because the log uses it as its source value.
        logSpecialModeIfRequired()
    }

	/**
	 * Runs 500 ms after the like popup returns OK. A non-blank superlike action means the
	 * superlike was blocked; its deep link is handled and the user is stored as a pending
	 * superlike, which reloadProfileIfRequired picks up on a later resume. Otherwise the like
	 * button is hidden, and on the Wall source the screen advances with a circle matching the kind
	 * of like.
	 */
	private fun handleSuperlikeAction(data: Intent?) {
		data?.getStringExtra("extra-superlike-action")?.takeIf { it.isNotBlank() }?.let {
			DeepLink.handleDeepLink(it)
			binding.ibMainAction.isEnabled = true
			binding.ibSecondaryAction.isEnabled = true
			presenter.savePendingSuperlike(data.getStringExtra("extra-superliked-user"))
			return
		}
		profileActionButtonsController.hideLikeButton(data?.getBooleanExtra("extra-superlike", false)
		                                              ?: false)
		(binding.rvProfile.adapter as? FullProfileAdapter)?.hideHorizontalButtonsAfterLike()
		if (source != LikeSource.Wall) {
			return
		} else {
			loadWallNextUserIfAvailable(true)
		}
		animateTransition()
		if (data?.getBooleanExtra("extra-superlike", false) == true) {
			animateSuperlikeCircle()
		} else {
			animateLikeCircle()
		}
	}

	private fun setupObservers() {
		// nextProfile delivers the member that follows on the wall, and this same fragment is
		// refilled with it instead of a new one being opened.
		memberViewModel.nextProfile.observe(viewLifecycleOwner) { profileData: ICMember? ->
			profileData?.let(::populateCurrentMember)
		}
		// The view model can ask to leave the screen, for example when no next profile exists, by
		// posting true here.
		memberViewModel.shouldBeClosed.observe(viewLifecycleOwner) { shouldBeClosed: Boolean? ->
			if (shouldBeClosed == true) {
				activity?.onBackPressed()
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// Checking here covers both the return from the photo editor and a superlike that was
		// pending while another screen was open.
		reloadProfileIfRequired()
	}

	override fun onStop() {
		super.onStop()
		// The fragment only receives EventBus events between onStart and onStop; the isRegistered
		// checks prevent registering twice or unregistering when not registered.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this)
		}
	}

	override fun onStart() {
		super.onStart()
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this)
		}
	}

	/**
	 * Places the top banner so that its bottom edge sits the snap offset above the toolbar's
	 * bottom edge. For example, a 56 px toolbar plus a 24 px status bar, an 8 px offset and a 48
	 * px banner give a top margin of 80 - 8 - 48 = 24 px. The 20 elevation casts a shadow shaped
	 * by the rounded 42 dp outline.
	 */
	private fun setupTopBanner() {
		val topBannerHeight = binding.rvProfile.context.resources.getDimensionPixelSize(R.dimen.profile_header_top_banner_height)
		val topBannerSnapOffset = binding.rvProfile.context.resources.getDimensionPixelSize(R.dimen.general_half_margin_v5)
		val toolbarHeight = binding.rvProfile.context.resources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean) +
				UiUtils.getStatusBarHeight(binding.rvProfile.context)
		val layoutParams = binding.vgTopBanner.root.layoutParams as ViewGroup.MarginLayoutParams
		layoutParams.topMargin = toolbarHeight - topBannerSnapOffset - topBannerHeight
		binding.vgTopBanner.root.makeGone()
		ViewCompat.setElevation(binding.vgTopBanner.root, 20f)
		binding.vgTopBanner.root.outlineProvider = object : ViewOutlineProvider() {
			override fun getOutline(view: View, outline: Outline) {
				val width = view.width
				val height = view.height
				val cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				                                             42f,
				                                             binding.vgTopBanner.root.context.resources.displayMetrics)
				outline.setRoundRect(0, 0, width, height, cornerRadius)
			}
		}
	}

	/**
	 * Reverses showMultiAction: the skip button returns only when the controller says skip is
	 * visible, and superlike and chat slide back under the main button over 150 ms before being
	 * hidden.
	 */
	private fun hideMultiAction() {
		if (profileActionButtonsController.skipVisible) {
			binding.ibSecondaryAction.makeVisible()
			binding.ibSecondaryAction.animate().alpha(1f).setDuration(150)
				.start()
		}
		binding.ibSuperlike.animate().translationY(0f).setDuration(150).withEndAction {
			binding.ibSuperlike.makeGone()
		}.start()
		binding.ibChat.animate().translationY(0f).translationX(0f).setDuration(150).withEndAction {
			binding.ibChat.makeGone()
		}.start()
		binding.vLongTouch.makeGone()
	}

	/**
	 * Fans the superlike button 90 dp above the main button and the chat button 37 dp up and 83 dp
	 * to the left. The skip button fades out so it does not overlap the chat button, and the
	 * overlay is shown to catch a closing tap.
	 */
	private fun showMultiAction() {
		if (profileActionButtonsController.skipVisible) {
			binding.ibSecondaryAction.animate().alpha(0f).setDuration(150).withEndAction {
				binding.ibSecondaryAction.makeInvisible()
			}.start()
		}

		binding.ibSuperlike.makeVisible()
		binding.ibSuperlike.animate().translationY(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
		                                                                      -90f,
		                                                                      resources.displayMetrics))
			.setDuration(150).start()
		binding.ibChat.makeVisible()
		binding.ibChat.animate()
			.translationY(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
			                                        -37f,
			                                        resources.displayMetrics))
			.translationX(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
			                                        -83f,
			                                        resources.displayMetrics)).setDuration(150)
			.start()

		binding.vLongTouch.makeVisible()
	}

	private fun setupIncompleteBanner() {
		// The incomplete banner is as tall as the toolbar plus the status bar, so it covers the
		// whole top bar.
		val incompleteBannerHeight = binding.rvProfile.context.resources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean) +
				UiUtils.getStatusBarHeight(binding.rvProfile.context)
		binding.vgIncomplete.root.layoutParams.height = incompleteBannerHeight
		binding.vgIncomplete.root.makeGone()
		binding.vgIncomplete.ibIncompleteClose.setOnClickListener {
			// Closing slides the banner up by its own measured height over 400 ms, then re-runs
			// checkTopBanner, because the incomplete banner suppressed the top banner while it was
			// shown.
			val animation: ViewPropertyAnimator = binding.vgIncomplete.root.animate()
			animation.translationY(-binding.vgIncomplete.root.measuredHeight.toFloat())
				.setDuration(400).withEndAction {
					binding.vgIncomplete.root.makeGone()
					checkTopBanner(userDataModel.fullProfile?.user?.headerLayers?.yourMatch,
					               userDataModel.fullProfile?.user?.headerLayers?.superlikedYou,
					               userDataModel.fullProfile?.user?.headerLayers?.likedYou)
				}.start()
		}
		binding.vgIncomplete.ibIncompleteEdit.setOnClickListener {
			DeepLink.handleDeepLink("zalrito://edit-profile")
			binding.vgIncomplete.root.makeGone()
		}
	}

    /**
     * Returns true when the incomplete banner is shown. The text is looked up in the translated
     * header layers by the header's text key, and the banner starts one measured height above its
     * place, then slides down over 300 ms.
     */
    private fun checkIncompleteProfile(headerIncomplete: ICMemberHeaderIncomplete?): Boolean {
        return if (null != headerIncomplete && headerIncomplete.enabled) {
            val texts = memberViewModel.userProfileTranslation.headerLayers
            binding.vgIncomplete.tvIncompleteText.text = texts[headerIncomplete.text]

            binding.vgIncomplete.root.translationY = -binding.vgIncomplete.root.measuredHeight.toFloat()
            binding.vgIncomplete.root.makeVisible()
            binding.vgIncomplete.root.animate()
                .translationY(0.0f)
                .setDuration(300L)
                .start()
            true
        } else {
            binding.vgIncomplete.root.makeGone()
            false
        }
    }

    /**
     * Shows at most one top banner, in the priority match, then superlike, then like; when none is
     * enabled the banner is hidden. A missing translation shows an empty text, and the superlike
     * banner uses the tertiary color instead of the primary one.
     */
    private fun checkTopBanner(
        match: ICMemberHeaderTop?,
        superlike: ICMemberHeaderTop?,
        like: ICMemberHeaderTop?
    ) {
        val matchColor: Int
        val text: String
        val translationY = -binding.vgMatcherToolbar.measuredHeight.toFloat()
        // The toolbar's measured height is the off-screen start offset that both the setup and the
        // show animation use.
        binding.vgTopBanner.root.setupProfileTopBanner(translationY)

        when {
            match?.enabled == true -> {
                matchColor = ContextCompat.getColor(binding.vgTopBanner.root.context, R.color.colorPrimary5)
                text = memberViewModel.userProfileTranslation.headerLayers[match.text] ?: ""
                showTopBanner(text, matchColor, translationY)
            }
            superlike?.enabled == true -> {
                matchColor = ContextCompat.getColor(binding.vgTopBanner.root.context, R.color.colorTertiary5)
                text = memberViewModel.userProfileTranslation.headerLayers[superlike.text] ?: ""
                showTopBanner(text, matchColor, translationY)
            }
            like?.enabled == true -> {
                matchColor = ContextCompat.getColor(binding.vgTopBanner.root.context, R.color.colorPrimary5)
                text = memberViewModel.userProfileTranslation.headerLayers[like.text] ?: ""
                showTopBanner(text, matchColor, translationY)
            }
            else -> binding.vgTopBanner.root.makeGone()
        }
    }

    private fun showTopBanner(
        text: String,
        matchColor: Int,
        translationY: Float
    ) {
        binding.vgTopBanner.root.showProfileTopBanner(
            binding.vgTopBanner.tvTopBanner,
            text.processed(userDataModel.fullProfile?.user?.name),
            binding.vgTopBanner.vLeftCircle,
            binding.vgTopBanner.vRightCircle,
            matchColor,
            translationY
        )
    }

    private fun reportProfile() {
        userDataModel.fullProfile?.user?.id?.let {
            // The result comes back through reportingResult, which decides whether the member also
            // becomes blocked.
            reportingResult.launch(ReportingActivity.instance(requireActivity(), it, source))
        }
    }

    private fun unlikeMember(memberId: String?) {
        if (isHidden) return
        // Ignore the event when hidden or when it is about another member than the one shown
        if ((parentFragment?.isHidden == true)
            || (userDataModel.fullProfile != null && memberId != userDataModel.fullProfile?.user?.id)
        ) {
            return
        }
        // Shows the like button again and, on the Wall source, restores the skip button and the
        // bottom margins. The wall cell is updated as not liked before the request returns, and
        // the removal request's result is not used.
        userDataModel.fullProfile?.user?.let { user ->
            profileActionButtonsController.showLikeButton()

            if (source == LikeSource.Wall) {
                binding.vgFakeChatbar.makeGone()
                binding.vgButtons.makeVisible()
                binding.ibSecondaryAction.makeVisible()
                adjustBottomMargin(binding.srlProfile, 0)
                adjustBottomMargin(binding.vgButtons, 0)
            }

            EventBus.getDefault().post(UpdateWallCell(memberId, false))
            memberViewModel.removeLike(user.id, LikeSource.Profile).observe(viewLifecycleOwner) {

            }
        }
    }

    /**
     * Reassigning layoutParams asks for a new layout. The view's params must be
     * MarginLayoutParams, or the cast throws.
     */
    private fun adjustBottomMargin(view: View, newValue: Int) {
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = newValue
        view.layoutParams = layoutParams
    }

    private fun handleReportingResult(result: ActivityResult) {
        // Only an OK result whose data carries EXTRA_BLOCK is handled. Blocking needs a non-empty
        // user id; it sends the ignore request with the trigger, then marks the member as ignored
        // and not a favorite locally.
        if (result.resultCode == Activity.RESULT_OK && result.data != null && result.data!!.hasExtra("EXTRA_BLOCK")) {
            val block = result.data?.getBooleanExtra("EXTRA_BLOCK", false) ?: false
            val userId = result.data?.getStringExtra("EXTRA_USER_ID")
            val trigger = result.data?.getStringExtra("EXTRA_TRIGGER")
            if (block && !userId.isNullOrEmpty()) {
                memberViewModel.swapIgnore(userId, trigger)
                userDataModel.fullProfile?.setIsIgnore(true)
                userDataModel.fullProfile?.setIsFavorite(false)
            }
        }
    }

    /**
     * Past one screen height of scrolling, or for always-expanded banners, the full banner is slid
     * up and the collapsed button faded out; otherwise the reverse happens. For example, an offset
     * of 2000 px on a 1920 px tall screen expands the banner. Each branch cancels the opposite
     * fade, and starts its own only if none is already running.
     */
    private fun checkBannerVisibility(offset: Int) {
        userDataModel.fullProfile?.banner?.let {
            val screenHeight = binding.vgBanner.context.resources.displayMetrics.heightPixels

            if (offset > screenHeight || it.alwaysExpanded()) {
                paymentBannerController.slideUp()
                bannerButtonShowAnimator?.cancel()
                bannerButtonShowAnimator = null

                if (bannerButtonHideAnimator == null) {
                    bannerButtonHideAnimator = binding.vgBanner.animate().alpha(0f)
                    bannerButtonHideAnimator?.setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {
                            // no-op
                        }
                        override fun onAnimationRepeat(animator: Animator) {
                            // no-op
                        }
                        // The collapsed button is removed from layout only when the fade-out
                        // really finishes; a cancelled fade leaves it visible.
                        override fun onAnimationEnd(animator: Animator) {
                            bannerButtonHideAnimator = null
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
                    // The view must be visible before the fade-in, because the fade-out ended with
                    // it gone.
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

    /**
     * First, after photos were edited, a profile that was shown blurred is reloaded through the
     * same path as the profile-fill event. Then a pending superlike is sent automatically if it
     * targets the shown member, the profile has a superlike popup and the wallet holds at least
     * one superlike.
     */
    private fun reloadProfileIfRequired() {
        // Reload the profile if it was shown with blurred photos
        if (shouldReloadProfileOnResume) {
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

    /**
     * Shows the inactive-member panel with the photo, title, text and optional button from the
     * loaded profile. It also hides the action buttons and switches the status bar and back icon
     * to the dark style the panel needs.
     */
    private fun populateInactive() {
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
            // The button's action is kept in its tag, where the click handler from prepareInactive
            // reads it.
            binding.btInactiveAction.tag = button.action
            binding.btInactiveAction.text = button.label
            binding.btInactiveAction.visibility = View.VISIBLE
        } else {
            binding.btInactiveAction.visibility = View.GONE
        }

        binding.ibMainAction.visibility = View.GONE
        binding.ibSecondaryAction.visibility = View.GONE
    }

    //endregion

    //region Methods

    private fun prepareInactive() {
        // The inactive title sits below the status bar, and its button always leaves the screen; a
        // tagged action is then handled as a deep link after going back.
        val layoutParams = binding.tvInactiveTitle.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = UiUtils.getStatusBarHeight(context)
        binding.tvInactiveTitle.layoutParams = layoutParams
        binding.btInactiveAction.setOnClickListener { v ->
            val url = v.tag as? String
            if (url != null) {
                activity?.onBackPressed()
                DeepLink.handleDeepLink(url)
            } else {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Shows a member from its preview data and starts loading its full profile; the full response
     * later arrives in userListener. The adapter receives whatever userDataModel.fullProfile holds
     * at that moment. The cast to FullProfileAdapter is unchecked, so another adapter type would
     * throw.
     */
    private fun populateCurrentMember(member: ICMember) {
        currentMember = member
        screenPlaceholderController.hideScreen()
        val adapter =
            binding.rvProfile.adapter as FullProfileAdapter
        adapter.setupWith(
            context,
            member,
            userDataModel.fullProfile,
            false,
            source
        )
        binding.tvProfileTitle.text = UiUtils.getUserNameAndAge(member.name, member.age)
        // The second argument is false here, while the reload after the profile-fill event passes
        // true.
        userDataModel.loadUser(member.id, false)
        binding.ibMainAction.isEnabled = true
        binding.ibSecondaryAction.isEnabled = true
        applyTintColorsForScroll()
    }

    /**
     * The header photo is taken to be 1.5 times the screen width tall; actualScroll is how much of
     * it is still below the top. While that exceeds the toolbar plus the status bar, the toolbar
     * is transparent with white icons. For example, at a width of 1080 and a bar height of 200, a
     * scroll of 1520 gives actualScroll 100 and alpha 255 × (1 − 100/200) = 127.
     */
    private fun applyTintColorsForScroll() {
        if (isAdded) {
            val contextResources = binding.rvProfile.context.resources
            val toolbarHeight =
                contextResources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean)
            val realMaxHeight = (toolbarHeight
                    + UiUtils.getStatusBarHeight(binding.rvProfile.context))
            val actualScroll = (binding.rvProfile.context.resources.displayMetrics.widthPixels * 3 / 2
                    - overallYScroll)
            // A forbidden placeholder forces the opaque toolbar, whatever the scroll.
            if (actualScroll > realMaxHeight && !screenPlaceholderController.isForbidden()) {
                // Transparent Colors
                binding.vgMatcherToolbar.setBackgroundColor(
                    ColorUtils.setAlphaComponent(
                        Color.WHITE,
                        0
                    )
                )
                val colorStateListBack = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.ibBack.context,
                        R.color.colorWhite
                    )
                )
                binding.ibBack.imageTintList = colorStateListBack
                binding.ibMore.imageTintList = colorStateListBack
                binding.ibBack.isActivated = false
                binding.ibMore.isActivated = false
                binding.tvProfileTitle.setTextColor(Color.WHITE)
                binding.tvProfileTitle.makeGone()
                binding.vGradient.makeVisible()
                UiUtils.makeStatusBarTextLight(activity)
                // Parks the hidden title two toolbar heights below its place, so it can slide in
                // as the header leaves the screen.
                binding.tvProfileTitle.translationY = 2.0f * toolbarHeight
            } else {
                val alpha = (255 * (1.0f - actualScroll.toFloat() / realMaxHeight)).toInt()
                // Once actualScroll turns negative the formula goes above 255, for example a
                // scroll of 1720 gives 382, so the toolbar is then drawn fully opaque.
                if (alpha <= 255 && alpha >= 0) {
                    binding.vgMatcherToolbar.setBackgroundColor(
                        ColorUtils.setAlphaComponent(
                            Color.WHITE,
                            alpha
                        )
                    )
                } else {
                    binding.vgMatcherToolbar.setBackgroundColor(
                        ColorUtils.setAlphaComponent(
                            Color.WHITE, 255
                        )
                    )
                }
                val colorStateListBack = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.ibBack.context,
                        R.color.colorPrimary5
                    )
                )
                binding.ibBack.imageTintList = colorStateListBack
                binding.ibMore.imageTintList = colorStateListBack
                binding.ibBack.isActivated = true
                binding.ibMore.isActivated = true
                binding.tvProfileTitle.setTextColor(
                    ContextCompat.getColor(
                        binding.tvProfileTitle.context,
                        R.color.colorPrimary5
                    )
                )
                binding.vGradient.makeGone()
                binding.tvProfileTitle.makeVisible()
                binding.vgMatcherToolbar.animate()
                UiUtils.makeStatusBarTextDark(activity)
                // The title follows the header's bottom edge and stops at its final place. For
                // example, with a 56 px toolbar, actualScroll 100 gives 212 px, and any
                // actualScroll at or below -112 gives 0.
                val translationY = (actualScroll + toolbarHeight * 2).toFloat()
                if (translationY > 0.0f) {
                    binding.tvProfileTitle.translationY = translationY
                } else {
                    binding.tvProfileTitle.translationY = 0.0f
                }
            }
        }
    }

    /**
     * Builds the compatibility dialog from the translated star sign texts: the title combines the
     * session user's sign name with the matched sign name, and the body comes from the match's
     * message key, or is empty. The anchor is saved before the dialog asks for it through
     * anchorView.
     */
    private fun showStarSignPopUp(destinationView: View, starSignMatch: ICStarSign) {
        starSignAnchorView = destinationView

        val starSign = memberViewModel.userProfileTranslation.starSign
        val dialogContent =
            (starSign.signMessages[starSignMatch.message] as String?) ?: ""
        val currentUserStarSign = ICSessionStorage.getInstance().session?.user?.starSignName
        val dialogTitle = String.format(
            getString(R.string.star_sign_title),
            starSign.signNames[currentUserStarSign],
            starSign.signNames[starSignMatch.sign]
        )

        val starDialog = StarSignDialogFragment.newInstance(
            dialogTitle,
            starSignMatch.score,
            dialogContent,
            starSign.compatibilityFooter
        )

        starDialog.setAnchorViewProviderCallback(this)
        starDialog.show(parentFragmentManager, "StarSignDialog")
    }

    /**
     * Opens the gallery on all original photos, starting at the tapped one when it is in the list.
     * The reply and blur data let the gallery offer a reply or a blur action, whose results come
     * back under request code 801 in onActivityResult.
     */
    private fun openGalleryActivity(photo: String) {
        if (isAdded) {
            val photoList: ArrayList<String> = userDataModel.originalPhotos
            val galleryIntent = Intent(
                activity, ImageGalleryActivity::class.java
            )
            galleryIntent.putStringArrayListExtra("bundle-photos", photoList)
            galleryIntent.putExtra(
                "bundle-photo-reply", userDataModel.fullProfile?.user?.photoReply as Parcelable?
            )
            galleryIntent.putExtra(
                "bundle-photo-blur", userDataModel.fullProfile?.photoBlur as Parcelable?
            )
            val startPhoto = photoList.indexOf(photo)
            if (startPhoto >= 0) {
                galleryIntent.putExtra("bundle-photo-index", startPhoto)
            }
            startActivityForResult(galleryIntent, 801)
            activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    /**
     * The next member, if any, arrives through the nextProfile observer set up in setupObservers.
     */
    private fun loadWallNextUserIfAvailable(like: Boolean) {
        memberViewModel.checkNextProfile(currentMember, like, wallType)
    }

    /**
     * Takes a screenshot of the list and lays it over the screen, then moves the list down by its
     * own height. Over 500 ms the screenshot shrinks to 80 %, rises 50 dp and fades out while the
     * list slides back up, so the new profile appears to come in under the old one. The overlay
     * removes itself at the end.
     */
    private fun animateTransition() {
        val transitionPicture = UiUtils2.takeScreenshotOfView(binding.rvProfile, binding.rvProfile.height, binding.rvProfile.width)

        val context = binding.rvProfile.context
        val imageView = ImageView(context).apply {
            setImageBitmap(transitionPicture)
        }
        binding.root.addView(imageView)

        binding.rvProfile.translationY = binding.rvProfile.height.toFloat()
        imageView.animate()
            .scaleY(0.8f)
            .scaleX(0.8f)
            .translationYBy(
                -TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 50f, binding.rvProfile.resources.displayMetrics
                )
            )
            .alpha(0f)
            .setDuration(500L)
            .withEndAction {
                imageView.parent.let { parent ->
                    (parent as? ViewGroup)?.removeView(imageView)
                }
            }.start()

        binding.rvProfile.animate().translationY(0f).alpha(1f).setDuration(500L).start()
    }

    private fun animateSuperlikeCircle() {
        animateCircle(binding.ibMainAction, R.drawable.tertiary_circle, 0.8f, true)
    }

    private fun animateLikeCircle() {
        animateCircle(binding.ibMainAction, R.drawable.secondary_circle, 0.5f, false)
    }

    private fun animateSkipCircle() {
        animateCircle(binding.ibSecondaryAction, R.drawable.grey_circle, 0.5f, false)
    }

    /**
     * Places a new circle view at the button's position, taken as the button's x and y plus those
     * of its container, then scales it 100 times while fading it out. The duration is the
     * session's like animation duration, or 300 ms, times the multiplier, so a superlike at the
     * default takes 600 ms. The circle is removed from the root when the animation ends.
     */
    private fun animateCircle(view: View, background: Int, alpha: Float, withConfetti: Boolean) {
        var circle: View? = null
        val bigCircle = binding.root.resources.getDimensionPixelSize(R.dimen.member_profile_big_circle)
        val context = binding.root.context
        circle = View(context).apply {
            layoutParams = FrameLayout.LayoutParams(bigCircle, bigCircle)
            setBackgroundResource(background)
            this.alpha = alpha
            x = view.x + binding.vgButtons.x
            y = view.y + binding.vgButtons.y
        }
        binding.root.addView(circle)
        // the superlike animation runs twice as long as the others
        val multiplier = if (withConfetti) {
            // Confetti uses the image at three sizes: full, three quarters and half. For example,
            // a 48 px size gives 48, 36 and 24 px pieces.
            val confettiImage = BitmapFactory.decodeResource(context.resources, R.drawable.image_superlike_confetti)
            val rawSizePx = context.resources.getDimensionPixelSize(R.dimen.superlike_confetti_size)

            val source1: Bitmap = Bitmap.createScaledBitmap(confettiImage, rawSizePx, rawSizePx, true)
            val source2: Bitmap = Bitmap.createScaledBitmap(confettiImage, rawSizePx * 3 /4, rawSizePx * 3 /4, true)
            val source3: Bitmap = Bitmap.createScaledBitmap(confettiImage, rawSizePx / 2, rawSizePx / 2, true)

            val bitmaps = arrayOf(source1, source2, source3).toList()

            ConfettiManager(
                context, ConfettoGenerator {
                    // Each confetto takes one of the three bitmaps at random; without a Random
                    // instance the first bitmap is used.
                    BitmapConfetto(bitmaps[it?.nextInt(bitmaps.size) ?: 0])
                }, ConfettiSource(circle?.x?.toInt() ?: 0, circle?.y?.toInt() ?: 0), binding.root as ViewGroup
            ).setVelocityX(0f, resources.getDimension(R.dimen.default_velocity_slow) * 3)
                .setVelocityY(
                    -resources.getDimension(R.dimen.default_velocity_normal),
                    resources.getDimension(R.dimen.default_velocity_slow) * 3
                )
                .setInitialRotation(180, 180)
                .setRotationalAcceleration(360f, 180f)
                .enableFadeOut(Utils.getDefaultAlphaInterpolator())
                .setTargetRotationalVelocity(360f)
                .setNumInitialCount(0)
                .setEmissionDuration(600)
                .setTTL(600)
                .setEmissionRate(16f)
                .animate()
            2
        } else {
            1
        }

        // Brings the buttons above the circle that was just added to the same root, so the growing
        // circle does not cover them.
        binding.vgButtons.bringToFront()
        circle?.animate()
            ?.scaleX(100f)
            ?.scaleY(100f)
            ?.alpha(0f)
            ?.setDuration((ICSessionStorage.getInstance().session?.likeAnimationDuration ?: 300L) * multiplier)
            ?.withEndAction {
                binding.root.removeView(circle)
                circle = null
            }?.start()
    }

    private fun logSpecialModeIfRequired() {
        // Log special launch modes
        if (source == LikeSource.Wall) {
            // Only Wall launches are logged, with the wall type or "wall" as the source.
            analyzer.logEvent(AnalyzerEventNames.Approved.NavigateMatcher.value, mapOf("Source" to (wallType ?: "wall")))
        }
    }

    override fun bannerAction(banner: ICPaymentBanner) {
        // Same choice as the collapsed button's click handler: expand in place, or follow the
        // collapsed button's action as a deep link.
        if (banner.shouldExpandOnClick()) {
            binding.btBanner.visibility = View.GONE
            paymentBannerController.slideUp()
        } else {
            DeepLink.handleDeepLink(banner.getActionForCollapsedButton())
        }
    }

    /**
     * The status bar text is light while the header gradient shows and dark otherwise, matching
     * the state last set by applyTintColorsForScroll.
     */
    override fun applyStatusbarStyle() {
        if (!isAdded) {
            return
        }

        if (binding.vGradient.visibility == View.VISIBLE) {
            UiUtils.makeStatusBarTextLight(activity)
        } else {
            UiUtils.makeStatusBarTextDark(activity)
        }
        UiUtils.makeStatusBarTransparent(activity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A successful like popup is handled after 500 ms, and only while the fragment is
            // still attached and the full profile is loaded.
            LikePopupActivity.REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    userDataModel.fullProfile?.user?.let {
                        mHandler.postDelayed({
                            if (!isAdded) {
                                return@postDelayed
                            }
                            handleSuperlikeAction(data)
                        }, 500L)
                    }
                }
            }
            801 -> {
                when (resultCode) {
                    // The gallery's result data carries the photo as a "bundle-photo-index"
                    // string, which is passed as the photo argument of a Photo like popup.
                    // TextUtils.isEmpty is true for null, so a missing extra does nothing.
                    909 ->
                        data?.getStringExtra("bundle-photo-index").let { photoIdx ->
                            if (!TextUtils.isEmpty(photoIdx)) {
                                activity?.let {
                                    userDataModel.fullProfile?.let {
                                        NavigationController.openLikePopup(
                                            activity as Activity,
                                            it.user,
                                            LikeSource.Profile,
                                            LikePopupPresenter.Type.Photo,
                                            it.isLike,
                                            source,
                                            "app-member-profile",
                                            likesEventPayload,
                                            null,
                                            photoIdx, // index of photo
                                            null,
                                            null
                                        )
                                    }
                                }
                            }
                        }

                    // The blur action URL from the gallery is handled as a deep link 500 ms later,
                    // after the gallery has closed.
                    908 ->
                        data?.getStringExtra("bundle-photo-blur-action").let { blurActionUrl ->
                            if (!TextUtils.isEmpty(blurActionUrl)) {
                                mHandler.postDelayed({
                                    DeepLink.handleDeepLink(blurActionUrl)
                                }, 500L)
                            }
                        }
                }
            }
        }
    }

    /**
     * Works only inside MainActivity and after the full profile has loaded. The chat screen
     * receives a minimal member with only id, name and age.
     */
    override fun chatbarClicked() {
        (activity as? MainActivity)?.let { activity ->
            userDataModel.fullProfile?.user?.let { user ->
                analyzer.logEvent(AnalyzerEventNames.MemberProfile.ChatBarClicked.value, null)
                val member = ICMember().apply {
                        id = user.id
                        name = user.name
                        age = user.age
                }
                NavigationController.openChatScreen(activity, tag, member, LikeSource.Profile, true)
            }
        }
    }

    /**
     * Controller callback that drops the bottom margins reserved for the action buttons.
     */
    override fun resetMargins() {
        adjustBottomMargin(binding.srlProfile, 0)
        adjustBottomMargin(binding.vgButtons, 0)
    }

    /**
     * Date sources accept the date instead of liking. Otherwise the like popup opens when the
     * profile asks for it and no immediate like is available; in any other case the like is sent
     * directly with both buttons disabled until it returns. On the Wall source the next profile is
     * requested and the transition starts without waiting. The fan is closed and haptic feedback
     * given on every non-date path.
     */
    override fun likeActionButtonClicked() {
        if (!isAdded) {
            return
        }

        val source = source
        if (source == LikeSource.DateAtEightCoffee || this.source == LikeSource.DateAtEightDrinks) {
            binding.ibMainAction.isEnabled = false
            binding.ibSecondaryAction.isEnabled = false
            memberViewModel.acceptDate(userDataModel.profileUuid())
            animateLikeCircle()
            animateTransition()
            binding.ibMainAction.hapticFeedback()
            return
        }

        if (userDataModel.shouldShowLikePopup()
            && !memberViewModel.immediateLikeAvailable(userDataModel.fullProfile?.user?.likePopup)
        ) {
            userDataModel.fullProfile?.let {
                // The popup shows the first original photo as the member's wall entry photo; this
                // is set on the loaded profile's own member object.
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
                memberViewModel.likeUser(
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

                if (this.source == LikeSource.Wall) {
                    loadWallNextUserIfAvailable(true)
                    animateTransition()
                    animateLikeCircle()
                }
            }
        }

        hideMultiAction()
        binding.ibMainAction.hapticFeedback()
    }

    /**
     * Date sources reject the date instead of skipping. Otherwise the skip is sent with both
     * buttons disabled; on the Wall source the grey circle plays at once, and the transition and
     * the next profile request follow only after the response. Other sources post
     * FullProfileNextUserEvent. The wall cell is always marked as not liked.
     */
    override fun skipActionButtonClicked() {
        if (!isAdded) {
            return
        }

        val source = source
        if (source == LikeSource.DateAtEightCoffee || this.source == LikeSource.DateAtEightDrinks) {
            memberViewModel.rejectDate(userDataModel.profileUuid())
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
            memberViewModel.skipUser(
                user.id,
                LikeSource.Profile,
                source,
                "app-member-profile",
                likesEventPayload
            ).observe(viewLifecycleOwner, {

                binding.ibMainAction.isEnabled = true
                binding.ibSecondaryAction.isEnabled = true

                if (this.source == LikeSource.Wall) {
                    animateTransition()
                    loadWallNextUserIfAvailable(false)
                } else {
                    EventBus.getDefault().post(FullProfileNextUserEvent(user.id))
                }

                EventBus.getDefault().post(UpdateWallCell(user.id, false))
            })
        }

        binding.ibSecondaryAction.hapticFeedback()
    }

    /**
     * Posted by other screens to toggle favorite. The local flag is flipped and the request sent
     * only while this fragment and its parent are visible and the profile has loaded.
     */
    @Subscribe
    fun onEvent(event: SwapFavoriteEvent) {
        if (isHidden || parentFragment?.isHidden == true) {
            return
        }

        // Only react to events for the profile shown here, once it is loaded
        if (userDataModel.fullProfile != null && event.id != userDataModel.fullProfile?.user?.id) {
            return
        }

        userDataModel.fullProfile?.let {
            userDataModel.fullProfile?.setIsFavorite(!it.isFavorite)
            memberViewModel.swapFavorite(event.id)
        }
    }

    /**
     * Same guards as SwapFavoriteEvent, applied to the ignore flag; the request is sent without a
     * trigger.
     */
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
            memberViewModel.swapIgnore(event.id, null)
        }
    }

    @Subscribe
    fun onEvent(event: SwapFavoritePlaceEvent) {
        if (isHidden || parentFragment?.isHidden == true) {
            return
        }

        // Sets the favorite state of the profile's spot with the event's id; an unknown id changes
        // nothing.
        userDataModel.fullProfile?.user?.spots?.find { it.id == event.id }?.apply {
            swapFavoriteTo(event.value)
        }
    }

    @Subscribe
    fun onEvent(event: ProfileFillProgressLimitCrossedEvent) {
        // After 500 ms the shown member's profile is loaded again with the second argument true;
        // nothing happens if no profile has loaded.
        mHandler.postDelayed({
            userDataModel.fullProfile?.user?.id?.let {
                userDataModel.loadUser(it, true)
            }
        }, 500)
    }

    @Subscribe
    fun onEvent(event: EditProfilePhotosUpdatedEvent) {
        shouldReloadProfileOnResume = true
    }

    override val anchorView: View?
        get() = starSignAnchorView

    /**
     * This screen is shown without the tab bar.
     */
    override fun hasTabbar(): Boolean {
        return false
    }

    companion object {
        /**
         * The keys written here must match the ones read in onViewCreated. Source is stored as a
         * Serializable so the `is LikeSource` check there can succeed, and a wall type left out
         * here reads back as null.
         */
        fun newInstance(user: ICMember, source: LikeSource, likesEventPayload: String?, wallType: String? = null): FullProfileFragment {
            val instance = FullProfileFragment()
            val bundle = Bundle()
            bundle.putParcelable("arg-user", user)
            bundle.putSerializable("arg-source", source)
            bundle.putString("arg-likes-event-payload", likesEventPayload)
            // The wall type is only passed on when it has visible content
            if (!wallType.isNullOrBlank()) bundle.putString("arg-wall-type", wallType)
            instance.arguments = bundle
            return instance
        }
    }
}
