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
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MatcherFragment : BaseFragment(), FiltersManagerListener, StatusbarUpdater,
    OnboardingViewProvider, StarSignAnchorViewProvider {

    /**
     * Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AcMatcherModeBinding
    /**
     * Koin resolves these lazily on first access, not at construction.
     */
    private val analyzer by inject<Analyzer>()
    private val restrictionsRepository by inject<RestrictionsRepository>()
    private val filtersManager by inject<FiltersManager>()
    /**
     * Scoped to this fragment, so a new fragment instance gets its own SearchViewModel.
     */
    private val searchViewModel by viewModel<SearchViewModel>()
    /**
     * Shared with the host activity through Koin, so other fragments of the same activity see the
     * same MatchesViewModel instance, and it outlives this fragment.
     */
    private val matchesViewModel by activityViewModel<MatchesViewModel>()

    private lateinit var onboardingViewController: OnboardingViewController
    private lateinit var replyTooltipController: ReplyTooltipController

    private lateinit var starSignAnchorView: View
    lateinit var memberResponse: ICMemberResponse
    private var refreshFromSL = false
    private lateinit var profileAdapter: FullProfileAdapter
    private lateinit var likeResult: ActivityResultLauncher<Intent>
    private lateinit var reportingResult: ActivityResultLauncher<Intent>
    private var shouldReloadProfileOnResume = true
    private var skippedUser = false
    private var overallYScroll = 0

    private var boostUseEventRunnable: Runnable? = null
    private var boostTimer: CountDownTimer? = null
    private var displayOnboarding = true
}
