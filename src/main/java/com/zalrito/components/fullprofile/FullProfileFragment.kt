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

class FullProfileFragment : BaseFragment(), StatusbarUpdater, MemberProfileActionButtonsDelegate,
    PaymentBannerControllerCallback, StarSignAnchorViewProvider {
    private val analyzer: AnalyzerTool by inject()
    private val presenter: FullProfilePresenter by inject()
    private val restrictionsRepository: RestrictionsRepository by inject()
    private val memberViewModel: MemberViewModel by viewModel()

    private var likesEventPayload: String? = null
    private var wallType: String? = null
    private var source: LikeSource = LikeSource.Unknown
    private var currentMember: ICMember? = null

    private var isTablet: Boolean = false
    private var overallYScroll: Int = 0

    private var bannerButtonShowAnimator: ViewPropertyAnimator? = null
    private var bannerButtonHideAnimator: ViewPropertyAnimator? = null

    private var screenPlaceholderController: PlaceholderScreenController? = null

    private var shouldReloadProfileOnResume = false
    private lateinit var profileActionButtonsController: MemberProfileActionButtonsController
    private lateinit var paymentBannerController: PaymentBannerController
    private lateinit var binding: FrMemberFullProfileBinding
    private lateinit var reportingResult: ActivityResultLauncher<Intent>
    private var starSignAnchorView : View? = null
    private lateinit var userDataModel: UserDataModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The AndroidX result API requires registration before the fragment reaches STARTED, so
        // this stays in onCreate rather than running later when the report screen is opened.
        reportingResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleReportingResult(result)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FrMemberFullProfileBinding.inflate(inflater, container, false)
        // Observers are set up after the binding is inflated because the listeners they deliver to
        // write to binding views.
        setupObservers()

        return binding.root
    }



    /**
     * Responses can arrive after the fragment is detached; the isAdded guard skips every binding
     * and controller update in that case.
     */
    @SuppressLint("SetTextI18n")
    private val userListener = { response: ICMemberResponse? ->
        if (isAdded) {
            // Catch the case of your own profile
            val id1 = ICSessionStorage.getInstance().session?.user?.id
            val id2 = response?.user?.id
            // When there is no session user and the response has no user, both ids are null and
            // compare equal, so this own-profile branch runs as well.
            if (id1 == id2) {
                binding.ibMainAction.visibility = View.GONE
                binding.vgFakeChatbar.visibility = View.GONE
                (binding.srlProfile.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 0
            } else {
                // Setup profile action buttons (chat, like, etc)
                userDataModel.fullProfile?.let {
                    it.isFullData = true
                    val headerIncomplete = userDataModel.fullProfile?.user?.headerLayers?.incompleteProfile
                    val hasIncomplete = checkIncompleteProfile(headerIncomplete)
                    // The match and like banners are checked only when no incomplete-profile
                    // header applies, so the incomplete notice takes precedence.
                    if (!hasIncomplete) {
                        val yourMatch = userDataModel.fullProfile?.user?.headerLayers?.yourMatch
                        val superliked = userDataModel.fullProfile?.user?.headerLayers?.superlikedYou
                        val liked = userDataModel.fullProfile?.user?.headerLayers?.likedYou
                        checkTopBanner(yourMatch, superliked, liked)
                    }
                    // The flag is true only while the member has not been liked yet.
                    profileActionButtonsController.refresh(!it.isLike, source)
                    // Adjust the margins when view only
                    if (source.isViewOnly) {
                        (binding.srlProfile.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 0
                    }
                }
            }
            // The hint is null when the server sends no message-hint entry.
            binding.layoutChatbar.etMessage.hint = userDataModel.fullProfile?.extra?.get("message-hint")
            // Setup the payment banner
            val paymentBanner = response?.banner
            if (paymentBanner != null) {
                binding.vgBanner.visibility = View.VISIBLE
                binding.btBanner.text = paymentBanner.titleForCollapsedButton
                // Text color
                if (!TextUtils.isEmpty(paymentBanner.textColor)) {
                    // Color.parseColor throws on a malformed string; it is caught so the button
                    // keeps its current text color instead of crashing.
                    try {
                        binding.btBanner.setTextColor(Color.parseColor(paymentBanner.textColor))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                binding.btBanner.tag = paymentBanner.actionForCollapsedButton
                // colorPrimary5 is passed as both fallbacks, and the first two extracted colors
                // become the two ends of the banner gradient.
                val bannerColors = UiUtils2.extractColors(paymentBanner.colors?.toList(), ContextCompat.getColor(binding.btBanner.context, R.color.colorPrimary5), ContextCompat.getColor(binding.btBanner.context, R.color.colorPrimary5))
                binding.btBanner.background = UiUtils2.setupBannerGradientDrawable(binding.btBanner.context, bannerColors[0], bannerColors[1], rotate = false, radius = 0f)
                paymentBannerController.setupWithBanner(paymentBanner, this@FullProfileFragment)
                // An always-expanded banner has no use for the collapsed button, so that button is
                // hidden and no slide-down runs.
                if (paymentBanner.alwaysExpanded()) {
                    binding.btBanner.visibility = View.GONE
                } else {
                    paymentBannerController.slideDown()
                }
            } else {
                binding.vgBanner.visibility = View.GONE
                // With no banner the controller is given nulls for both the banner and the
                // callback.
                paymentBannerController.setupWithBanner(null, null)
            }
            // Update main UI
            val member = response?.user
            if (member != null) {
                val adapter = binding.rvProfile.adapter as? FullProfileAdapter
                // updatePhotosOnly is false here, so the adapter rebuilds the whole profile rather
                // than just the photos.
                adapter?.setupWith(context, member, response, updatePhotosOnly = false, source)
                binding.tvProfileTitle.text = member.name
                // The more menu is hidden on the user's own profile and in view-only mode, where
                // its actions do not apply.
                if (member.isMyProfile || source.isViewOnly) {
                    binding.ibMore.makeGone()
                } else {
                    binding.ibMore.makeVisible()
                }
            } else {
                // A response without a user shows the inactive-member state instead of a profile.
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
                // Looks up iv_photo among the tapped view's siblings; when it is absent, null is
                // passed in its place.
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
            // Titles come from server-supplied extra strings; a missing key leaves that item with
            // a null title.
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
                        userDataModel.swapIgnore()
                    }

                    R.id.menu_item_report_profile -> {
                        reportProfile()
                    }
                }
                // Returns false for every item, so the click is reported as not consumed.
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
                if (id == R.id.menu_item_add_favorite || id == R.id.menu_item_remove_favorite) {
                    val memberId = userDataModel.fullProfile?.user?.id
                    // The local state and the view model are changed only when a member id is
                    // present, so the two never disagree about which member changed.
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
                    // Uses the member captured when the menu was opened, not a fresh read of
                    // fullProfile.
                    unlikeMember(user.user.id)
                } else if (id == R.id.menu_item_report_profile) {
                    reportProfile()
                }
                false
            }
            popupMenu.show()
        }
    }

    private val replyListener = object : OpenQuestionReplyListener {
        override fun replyPrompt(prompt: ICViewProfilePrompt) {
            val user = userDataModel.fullProfile
            if (user != null) {
                // Round-tripping through JSON gives a separate ICMember, so setting prompts and
                // wallEntryPhoto below changes only the popup's copy and leaves the displayed
                // profile's member as it was.
                val json = Gson().toJson(user.user)
                val member = Gson().fromJson(json, ICMember::class.java)
                member.prompts = listOf(prompt)
                // Takes the first original photo, or null when there are none.
                member.wallEntryPhoto = userDataModel.originalPhotos.firstOrNull()
                // Whether the member already counts as liked comes from the like button being
                // hidden, not from the isLike flag used elsewhere.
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

}
