package com.zalrito.components.matcherMode

import android.view.View
import androidx.lifecycle.Observer
import com.zalrito.components.analyzer.AnalyzerPropertyNames
import com.zalrito.components.chat.ChatFragment
import com.zalrito.components.filters.FiltersManagerListener
import com.zalrito.components.fullprofile.FullProfileAdapter
import com.zalrito.components.onboarding.OnboardingViewController
import com.zalrito.components.onboarding.OnboardingViewProvider
import com.zalrito.components.starsign.StarSignAnchorViewProvider
import com.zalrito.controller.tooltip.ReplyTooltipController
import com.zalrito.databinding.AcMatcherModeBinding
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICMemberResponse
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils

class MatcherFragment : BaseFragment(), FiltersManagerListener, StatusbarUpdater,
    OnboardingViewProvider, StarSignAnchorViewProvider {

    internal lateinit var binding: AcMatcherModeBinding

    private var displayOnboarding: Boolean = false
    internal lateinit var memberResponse: ICMemberResponse

    private var overallYScroll: Int = 0

    private lateinit var profileAdapter: FullProfileAdapter

    private var replyTooltipController: ReplyTooltipController? = null

    private var shouldReloadProfileOnResume = false

    private var skippedUser: Boolean = false

    private fun startListeningViewModel() {
        // Changing filters reloads the recommendations from the start.
        getFiltersManager().needsRefresh.observe(viewLifecycleOwner, Observer {
            if (it) {
                getMatchesViewModel().loadInitialData()
            }
        })

        // After daily picks, only the current member is reloaded.
        getMatchesViewModel().refreshMatcherAfterDailyPicks.observe(viewLifecycleOwner, Observer {
            if (it) {
                getMatchesViewModel().reloadCurrentMember()
            }
        })

        getMatchesViewModel().isError.observe(viewLifecycleOwner, Observer { isError ->
            if (isError) {
                binding.vgReconnect.root.makeVisible()
            } else {
                binding.vgReconnect.root.makeGone()
            }
        })

        // Observed with the activity as owner, not viewLifecycleOwner, so updates can arrive while
        // this fragment is detached, hidden or covered. The checks below then defer the profile
        // and set a flag for resume.
        getMatchesViewModel().currentUserLiveData.observe(requireActivity(), Observer { memberResponse ->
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
            // A ChatFragment on top of the stack also counts as not visible.
            if (parentFragmentManager.fragments.last() is ChatFragment) {
                shouldReloadProfileOnResume = true
                return@Observer
            }

            this@MatcherFragment.memberResponse = memberResponse
            // Partial data leaves the buttons and banners as they are, and keeps the
            // displayOnboarding value from before.
            if (memberResponse.isFullData) {
                binding.matcherLikeBtn.isEnabled = true
                binding.matcherSkipBtn.isEnabled = true

                val isIncompleteProfile = checkIncompleteProfile(memberResponse.user?.headerLayers?.incompleteProfile)
                // An incomplete-profile banner stops onboarding for this member. Otherwise the top
                // banner is checked and onboarding is queued.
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

            if (memberResponse.isInactive) {
                displayInactiveView(memberResponse)
            } else {
                // A new member starts scrolled to the top, so the scroll-based tinting starts from
                // zero.
                overallYScroll = 0
                binding.tvMatcherTitle.text = this@MatcherFragment.memberResponse.user.name
                profileAdapter.setupWith(
                    requireContext(),
                    this@MatcherFragment.memberResponse.user,
                    this@MatcherFragment.memberResponse,
                    skippedUser,
                    LikeSource.HomeRecommendations
                )
                // Cleared before the call, so onboarding advances at most once per complete member
                // response.
                if (displayOnboarding) {
                    displayOnboarding = false
                    (activity as? OnboardingViewController)?.processNextOnboardingView(true)
                }
                // skippedUser reaches setupWith only for the first profile shown after a skip,
                // then resets.
                if (skippedUser) {
                    skippedUser = false
                }
                getAnalyzer().incrementUserProperty(AnalyzerPropertyNames.User.ProfileViews)
                binding.inactiveMember.visibility = View.GONE
                binding.rcMatchProfile.visibility = View.VISIBLE
                binding.matcherLikeBtn.visibility = View.VISIBLE
            }
        })

        getMatchesViewModel().animateNextMember.observe(requireActivity(), Observer { result ->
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

        getMatchesViewModel().showUndoToolTip.observe(requireActivity(), Observer {
            binding.ibRewind.visibility = View.VISIBLE
            // Selected only when the session has no undo action or a blank one.
            binding.ibRewind.isSelected =
                ICSessionStorage.getInstance().session?.undoAction.isNullOrBlank()
            if (it) {
                ICSessionStorage.getInstance().session?.undoTooltip?.let { tooltipData ->
                    mHandler.post {
                        // The new controller replaces the reference to any earlier one.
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

        getMatchesViewModel().isPlaceholder.observe(viewLifecycleOwner, Observer { isPlaceholder ->
            if (isPlaceholder) {
                binding.vgButtons.makeGone()
                profileAdapter.clear()

                // Placeholder texts come from recommendationsScreen. The button URL is kept in the
                // view's tag so it can be read back later.
                getMatchesViewModel().recommendationsScreen.observe(viewLifecycleOwner, Observer { data ->
                    binding.vgPlaceholder.tvPlaceholderScreenTitle.text = data.screen.title
                    binding.vgPlaceholder.tvText.text = data.screen.text
                    binding.vgPlaceholder.btAction.text = data.screen.buttonLabel
                    binding.vgPlaceholder.btAction.tag = data.screen.buttonUrl
                })

                binding.vgPlaceholder.root.makeVisible()
                // The placeholder sets dark status bar text itself. When the profile returns,
                // scroll tinting takes over again.
                UiUtils.makeStatusBarTextDark(activity)
            } else {
                binding.vgButtons.makeVisible()
                binding.vgPlaceholder.root.makeGone()
                applyTintColorsForScroll()
            }
        })

        getMatchesViewModel().isSearching.observe(viewLifecycleOwner, Observer { isSearching ->
            binding.ibFilters.isSelected = isSearching
        })

        // Called after all observers are registered, so their handlers are in place.
        getCurrentMember()
    }
}
