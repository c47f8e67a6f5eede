package com.zalrito.components.matcherMode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.filters.FiltersManager
import com.zalrito.components.filters.FiltersManagerListener
import com.zalrito.components.filters.SearchViewModel
import com.zalrito.components.fullprofile.FullProfileAdapter
import com.zalrito.components.likepopup.LikePopupPresenter
import com.zalrito.components.onboarding.OnboardingViewController
import com.zalrito.components.onboarding.OnboardingViewProvider
import com.zalrito.components.starsign.StarSignAnchorViewProvider
import com.zalrito.controller.NavigationController
import com.zalrito.databinding.AcMatcherModeBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.restrictions.RestrictionsRepository
import com.zalrito.shared.domain.enums.LikeConversion
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.pojo.ICMemberResponse
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

/**
 * Matcher screen: shows one member's full profile and reacts to like, report and photo results.
 * The host activity must implement OnboardingViewController.
 */
class MatcherFragment : BaseFragment(), FiltersManagerListener, StatusbarUpdater,
    OnboardingViewProvider, StarSignAnchorViewProvider {

    /**
     * Built on first access, so each fragment instance has its own MatchesViewModel; its
     * userProfileTranslation is handed to the adapter once, in onCreateView.
     */
    private val matchesViewModel: MatchesViewModel by lazy { MatchesViewModel() }
    private val searchViewModel: SearchViewModel by inject()

    private lateinit var binding: AcMatcherModeBinding

    private val analyzer: AnalyzerTool by inject()

    private val restrictionsRepository: RestrictionsRepository by inject()

    private lateinit var profileAdapter: FullProfileAdapter
    private lateinit var reportingResult: ActivityResultLauncher<Intent>
    private lateinit var likeResult: ActivityResultLauncher<Intent>
    private lateinit var memberResponse: ICMemberResponse

    private val filtersManager: FiltersManager by inject()
    private var refreshFromSL = false

    private var onboardingViewController: OnboardingViewController? = null

    // region LIFECYCLE

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AcMatcherModeBinding.inflate(inflater)

        // Both launchers are registered in onCreateView, which runs before the fragment reaches
        // STARTED, as the Activity Result API requires.
        reportingResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleReportingResult(result)
        }
        likeResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleLikeResult(result)
        }

        // sendSentenceClickListener reads memberResponse, so a "message" sentence must not arrive
        // before memberResponse is assigned.
        profileAdapter = FullProfileAdapter(
            requireActivity(),
            photoClickListener,
            moreClickListener,
            replyListener,
            null,
            photoReplyClickListener = photoReplyClickListener,
            messageReplyClickListener = messageReplyClickListener,
            reportClickListener = reportClickListener,
            showStarSignPopUp = { starSign, view ->
                showStarSignPopUp(view, starSign)
            },
            sendSentenceClickListener = { sentenceType ->
                if (sentenceType == "message")
                    DeepLink.handleDeepLink("zalrito://conversation?id=${memberResponse.user.id}")
            },
            translations = matchesViewModel.userProfileTranslation,
            onChangedPhoto = { photoIndex ->
                if (isAdded) analyzer.logEvent(
                    AnalyzerEventNames.MemberProfile.ChangedPhoto.value,
                    mapOf("photoIndex" to photoIndex.toString())
                )
            },
            onSlideupStartCall = { link ->
                binding.vgIncomplete.root.makeGone()
                DeepLink.handleDeepLink(link)
            },
            onNewSentence = {
                if (!it.isNullOrBlank())
                    DeepLink.handleDeepLink(it)
            },
            isFromDiscover = false
        )

        binding.rcMatchProfile.layoutManager = WrapLinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rcMatchProfile.adapter = profileAdapter
        setupToolbar()
        startListeningViewModel()
        startListeningUI()

        setupIncompleteBanner()
        setupTopBanner()

        return binding.root
    }

    // endregion

    // region Overrides

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time instead of later, when the onboarding controller would be used.
        if (context !is OnboardingViewController) {
            throw ClassCastException("$context must implement OnboardingViewController")
        }
        onboardingViewController = context
    }

    override fun onDetach() {
        (activity as? OnboardingViewController)?.removeViewProvider(this)
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        reloadProfileIfRequired()
        prepareBoost()
        prepareUndo()

    }

    override fun onStart() {
        super.onStart()
        // Events are received only between onStart and onStop. The isRegistered check matters
        // because EventBus throws when the same subscriber registers twice.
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
     * The tab bar shows only while this is the sole fragment (or none) in the parent manager, so
     * any pushed fragment hides it.
     */
    override fun hasTabbar() = parentFragmentManager.fragments.size <= 1

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Superlike result. A non-blank action is opened 500 ms later, and refreshFromSL marks
        // that the next unmatched result must reload the profile.
        if (requestCode == 333 && resultCode == Activity.RESULT_OK) {
            val action = data?.getStringExtra("extra-superlike-action")
            if (!action.isNullOrBlank()) {
                refreshFromSL = true
                Handler(Looper.getMainLooper()).postDelayed({
                    DeepLink.handleDeepLink(action)
                }, 500)
            } else {
                // Like and skip stay disabled here, so neither can be tapped while awaitLikeResult
                // runs.
                binding.matcherLikeBtn.isEnabled = false
                binding.matcherSkipBtn.isEnabled = false
                lifecycleScope.launch {
                    awaitLikeResult(this@MatcherFragment,
                        data,
                        this@MatcherFragment
                    )
                }
            }
            // Ends handling so the 801 branch and the refreshFromSL reload cannot also run for
            // this result.
            return
        }

        // 908: blur action deep link, 909: like a photo by its index
        if (requestCode == 801) {
            if (resultCode == 908) {
                val action = data?.getStringExtra("bundle-photo-blur-action")
                if (!action.isNullOrEmpty()) {
                    BaseFragment.mHandler.postDelayed({
                        DeepLink.handleDeepLink(action)
                    }, 500)
                }
            } else if (resultCode == 909) {
                val photoIndex = data?.getStringExtra("bundle-photo-index")

                val parent: Activity? = activity
                // Nothing happens without a photo index or when the fragment has no activity.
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
            refreshFromSL = false
            lifecycleScope.launch {
                matchesViewModel.loadUserData(false, false, AnimationTypes.START)
            }
        }
    }

    // endregion

}
