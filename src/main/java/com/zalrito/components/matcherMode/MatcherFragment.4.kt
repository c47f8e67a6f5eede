package com.zalrito.components.matcherMode

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.ICApplication
import com.zalrito.R
import com.zalrito.activity.MainActivity
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.filters.FiltersManagerListener
import com.zalrito.components.onboarding.OnboardingViewProvider
import com.zalrito.components.starsign.StarSignAnchorViewProvider
import com.zalrito.controller.NavigationController
import com.zalrito.databinding.AcMatcherModeBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.pojo.ICMemberResponse
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.hapticFeedback
import kotlinx.coroutines.launch

class MatcherFragment : BaseFragment(), FiltersManagerListener, StatusbarUpdater,
    OnboardingViewProvider, StarSignAnchorViewProvider {

    private lateinit var binding: AcMatcherModeBinding
    private lateinit var memberResponse: ICMemberResponse

    private var overallYScroll = 0
    private var skippedUser = false

    private val likeClickListener: View.OnClickListener
    private val skipClickListener: View.OnClickListener

    // Wires the button, scroll, placeholder and retry listeners of the matcher screen.
    private fun startListeningUI() {
        binding.matcherLikeBtn.isEnabled = false
        binding.matcherSkipBtn.isEnabled = false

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
            // Returning true consumes the long press, so the ordinary like click does not also
            // fire.
            return@setOnLongClickListener true
        }

        // Message button
        binding.matcherChatBtn.setOnClickListener {
            hideMultiAction()

            // While likes are restricted, messaging goes through the like button's listener so the
            // like restriction handling applies.
            if (matchesViewModel.isLikeRestricted) {
                binding.matcherLikeBtn.performClick()
                return@setOnClickListener
            }

            if (matchesViewModel.isMessageRestricted) {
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
            val superlikeAction = user?.superlikePopup?.action
            if (superlikeAction != null) {
                DeepLink.handleDeepLink(actionLink = superlikeAction)
                return@setOnClickListener
            }

            // Like and skip are disabled while the superlike runs, which blocks a second action on
            // the same profile.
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
            // Hiding rewind at once stops repeated taps from starting several rewinds.
            binding.ibRewind.visibility = View.INVISIBLE
            skippedUser = true
            lifecycleScope.launch {
                rewindUserAction()
            }
        }
        binding.ibFilters.setOnClickListener {
            val intent = Intent("com.zalrito.action.search")
            // Limiting the broadcast to this package keeps other apps from receiving it.
            intent.setPackage("com.zalrito")
            ICApplication.get().applicationContext.sendBroadcast(intent)
        }
        binding.ibBoost.setOnClickListener {
            // Without a boost in the session the tap does nothing. A missing wallet counts as zero
            // boosts and leads to the buy action.
            val boost = ICSessionStorage.getInstance().session?.boost ?: return@setOnClickListener
            val wallet = restrictionsRepository.current?.monetisation?.wallet
            val boosts = wallet?.boosts ?: 0

            if (boosts == 0) {
                val buyAction = boost.buyAction
                if (buyAction != null) {
                    DeepLink.handleDeepLink(actionLink = buyAction)
                }
            } else {
                val useAction = boost.useAction
                if (useAction != null) {
                    DeepLink.handleDeepLink(actionLink = useAction)
                }
            }
        }

        // A single fragment in the parent manager means the matcher is shown as a tab root. It
        // then has no back button, and the buttons are lifted by the tab bar height so they sit
        // above it.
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

                // Upward scrolls can push the total below zero; it is reset to 0 before the next
                // delta. For example, 40 then dy 20 gives 60, which is past 50 and hides the tab
                // bar.
                if (overallYScroll < 0) overallYScroll = 0
                overallYScroll += dy
                applyTintColorsForScroll()

                // The tab bar is only toggled in the tab-root layout, where the back button is
                // gone.
                if (binding.ibBackBtn.visibility != View.GONE) return
                when {
                    dy < 0 -> (activity as? MainActivity)?.showTabbar()
                    overallYScroll > 50 -> (activity as? MainActivity)?.hideTabbar()
                }
            }
        })

        binding.vgPlaceholder.btAction.setOnClickListener { v ->
            val actionLink = v.tag as? String ?: return@setOnClickListener
            // The reset link is handled in place instead of being passed to deep link handling.
            if (actionLink == "zalrito://reset") {
                lifecycleScope.launch {
                    resetUserAction()
                }
                return@setOnClickListener
            }

            DeepLink.handleDeepLink(actionLink)
        }

        binding.vgReconnect.btRetry.setOnClickListener {
            // The reconnect view is hidden before retrying.
            binding.vgReconnect.root.makeGone()
            lifecycleScope.launch {
                retryUserAction()
            }
        }
    }
}
