package com.zalrito.components.matcherMode

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.filters.FiltersManager
import com.zalrito.components.filters.FiltersManagerListener
import com.zalrito.components.fullprofile.OpenQuestionReplyListener
import com.zalrito.components.likepopup.LikePopupPresenter
import com.zalrito.components.onboarding.OnboardingViewProvider
import com.zalrito.components.starsign.StarSignAnchorViewProvider
import com.zalrito.controller.NavigationController
import com.zalrito.databinding.AcMatcherModeBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.domain.enums.LikeConversion
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.models.editprofile.ICViewProfilePrompt
import com.zalrito.shared.pojo.ICInterest
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICMemberResponse
import com.zalrito.shared.repository.RestrictionsRepository
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.hapticFeedback
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Matcher-mode screen: like, skip, reply and menu actions for the member held in memberResponse.
 */
class MatcherFragment : BaseFragment(), FiltersManagerListener,
    StatusbarUpdater, OnboardingViewProvider, StarSignAnchorViewProvider {
    val matchesViewModel: MatchesViewModel by viewModel()
    private val searchViewModel: SearchViewModel by viewModel()
    private val analyzer: AnalyzerTool by inject()
    private val filtersManager: FiltersManager by inject()
    private val restrictionsRepository: RestrictionsRepository by inject()
    private lateinit var binding: AcMatcherModeBinding
    private lateinit var memberResponse: ICMemberResponse

    private val likeClickListener: View.OnClickListener = View.OnClickListener {
        // Rewind is hidden on every like tap, even when memberResponse is not yet set and nothing
        // else happens.
        binding.ibRewind.visibility = View.INVISIBLE

        // Everything except the haptic feedback needs a loaded member; a tap before the first
        // response is otherwise ignored.
        if (::memberResponse.isInitialized) {
            // When this returns false, the tap opens the like popup instead of liking straight
            // away.
            if (matchesViewModel.immediateLikeAvailable(true)) {
                // A flagged incomplete profile sends the user to edit-profile instead of sending
                // the like.
                if (memberResponse.user?.headerLayers?.incompleteProfile?.enabled == true) {
                    DeepLink.handleDeepLink("zalrito://edit-profile")
                } else {
                    // Both buttons are disabled before likeAction starts, so no second like or
                    // skip can begin while it runs.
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

            // Runs after any of the three branches, once memberResponse is set.
            hideMultiAction()
        }

        hapticFeedback(binding.matcherLikeBtn)
    }

    /**
     * Unlike the like listener, this does not check memberResponse before running skipAction.
     */
    private val skipClickListener: View.OnClickListener = View.OnClickListener {
        binding?.let { binding ->
            binding.matcherLikeBtn.isEnabled = false
            binding.matcherSkipBtn.isEnabled = false
        }

        lifecycleScope.launch {
            skipAction(this@MatcherFragment)
        }

        hapticFeedback(binding.matcherSkipBtn)
    }

    private val photoClickListener: View.OnClickListener = View.OnClickListener {
        val tag = it.tag

        // Only String tags open the gallery; views with any other tag, or none, do nothing.
        if (tag is String) {
            openGalleryActivity(tag)
        }
    }

    /**
     * Titles come from memberResponse.extra; a missing key leaves that item's title null.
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

        // Keeps only the one of block/unblock that fits the current blocked state.
        matchesViewModel.isBlocked().observe(this) {
            if (it) {
                popup.menu.removeItem(R.id.menu_item_block_member)
            } else {
                popup.menu.removeItem(R.id.menu_item_unblock_member)
            }
        }

        // Favorite entries are always removed from this menu, whatever titles were set above.
        popup.menu.removeItem(R.id.menu_item_add_favorite)
        popup.menu.removeItem(R.id.menu_item_remove_favorite)

        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_item_block_member, R.id.menu_item_unblock_member -> {
                    lifecycleScope.launch {
                        moreAction(this@MatcherFragment)
                    }
                }
                R.id.menu_item_report_profile -> {
                    reportProfile()
                }
            }

            // The click is reported as not consumed.
            return@setOnMenuItemClickListener false
        }

        popup.show()
    }

    /**
     * The popup gets the member with its prompts or interests narrowed to the one replied to.
     */
    private val replyListener = object : OpenQuestionReplyListener {
        override fun replyPrompt(prompt: ICViewProfilePrompt) {
            val bundle = Bundle()
            bundle.putParcelable("user", memberResponse.user)

            val user = bundle.getParcelable<ICMember>("user")
            user?.prompts = listOf(prompt)
            // Wall photo is the first profile photo, or null when there are none.
            user?.wallEntryPhoto = memberResponse.user.photos?.firstOrNull()

            NavigationController.openLikePopup(requireActivity(), user, LikeSource.Matches,
                    LikePopupPresenter.Type.Prompt, memberResponse.isLike, null,
                    LikeConversion.AppMemberProfile.value,
                    matchesViewModel.currentMemberLikesEventPayload(), null, null, null,
                    memberResponse.photoBlur)

            // The Source value tells prompt replies apart from interest replies in analytics.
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
     * The String tag is passed to the popup; other tags do nothing.
     */
    private val photoReplyClickListener: View.OnClickListener = View.OnClickListener { view ->
        val tag: String? = view.tag as? String?

        tag?.let {
            // The sibling iv_photo view, when found, is passed to the popup; otherwise the same
            // call goes out with null there.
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
     * Same as the more menu without favorite entries; block/unblock go through reportAction
     * instead of moreAction.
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

        matchesViewModel.isBlocked().observe(this) {
            if (it) {
                popup.menu.removeItem(R.id.menu_item_block_member)
            } else {
                popup.menu.removeItem(R.id.menu_item_unblock_member)
            }
        }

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
     * The String tag is passed in the popup argument slot that the photo and prompt replies leave
     * null.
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
     * Logs boost use with the session user's gender, or "unknown" when there is no session user.
     */
    private var boostUseEventRunnable: Runnable? = object : Runnable {
        override fun run() {
            analyzer.logEvent(AnalyzerEventNames.Boosts.UseBoost.value, mapOf("Targeting" to (ICSessionStorage.getInstance().getSession()?.user?.let { user -> user.gender.toString() } ?: "unknown")))
        }
    }
}
