/*
 * Hosts the date-at-eight browsing flow as a full-screen fragment whose Compose content switches
 * between a tabbed browse screen and an overview of one outgoing proposal. The fragment builds its
 * view model from the tab stored in its arguments. The composable collects the view model's state
 * flows and routes every user action back to view model methods. Back handling shares one nav
 * controller: the host calls canBeClosed, which unwinds an inner screen first, while finish pops
 * the fragment itself once the flow ends or the user is unenrolled.
 */
package com.zalrito.dateateight.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.zalrito.dateateight.domain.DateAtEightTab
import com.zalrito.shared.ClosePreventing
import com.zalrito.shared.TabbarContaining
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.zalrito.dateateight.data.DateAtEightProposalDirection
import com.zalrito.dateateight.propose.overview.CancelProposalDialog
import com.zalrito.dateateight.propose.overview.ProposeOverviewScreen

/**
 * Keeps the tab bar hidden and lets the host ask canBeClosed before closing, so inner navigation
 * is unwound before the fragment goes.
 */
class DateAtEightListFragment : Fragment(), TabbarContaining, ClosePreventing {

    private val viewModel by viewModel<DateAtEightListViewModel> {
        // The tab is read back from the bundle written by instance; with no arguments the view
        // model receives null as its parameter.
        parametersOf(arguments?.let { BundleCompat.getSerializable(it, ARG_TAB, DateAtEightTab::class.java) })
    }
    /**
     * Assigned during composition and read by canBeClosed, so canBeClosed relies on the content
     * having been composed first.
     */
    private lateinit var navController: NavHostController
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, so state lives
        // exactly as long as the fragment view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            // rememberNavController returns the same instance on recomposition, so this
            // reassignment keeps pointing at one controller.
            navController = rememberNavController()
            MaterialTheme {
                DateAtEightBase(
                    viewModel = viewModel,
                    navController = navController,
                    onFinished = ::finish
                )
            }
        }
        // A clickable root consumes touches, so they do not fall through to views behind this
        // fragment.
        isClickable = true
    }

    private fun finish() {
        // Popping a fragment manager after its state is saved throws, so in that case, or when
        // detached, the request is dropped rather than deferred.
        if (isAdded && !parentFragmentManager.isStateSaved) {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * popBackStack returns true when an inner destination was popped, so the fragment stays; only
     * on the root screen does it return false and allow closing.
     */
    override fun canBeClosed() = !navController.popBackStack()
    override fun displayCloseWarning() {
        /* do nothing */
    }

    override fun hasTabbar(): Boolean = false

    companion object {

        const val ARG_TAB = "arg-tab"

        /**
         * The tab is stored as a Serializable under ARG_TAB, the key the view model factory reads.
         */
        fun instance(dateAtEightTab: DateAtEightTab): DateAtEightListFragment = DateAtEightListFragment().apply {
            this.arguments = Bundle().apply {
                putSerializable(ARG_TAB, dateAtEightTab)
            }
        }
    }
}

/**
 * Collects four view model flows as state, so any emission recomposes the whole flow.
 */
@Suppress("LongMethod")
@Composable
fun DateAtEightBase(
    viewModel: DateAtEightListViewModel,
    navController: NavHostController,
    onFinished: () -> Unit
) {
    val viewState by viewModel.uiState.collectAsState()
    val availableDates by viewModel.newDates.collectAsState()
    val proposals by viewModel.proposals.collectAsState()
    val myDates by viewModel.myDates.collectAsState()

    // Runs once when the state becomes unenrolled, so onFinished is called a single time
    // before the host leaves. NavHost is never built in this state.
    if (viewState.unenrolled) {
        LaunchedEffect(Unit) {
            onFinished()
        }
        return
    }

    // Forward navigation slides in from the start side and pops slide back toward the end, so the
    // overview appears to stack on the browse screen.
    NavHost(
        navController = navController,
        startDestination = BrowseStep.Root.route,
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
        exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
        popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End) },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) }
    ) {
        composable(BrowseStep.Root.route) {
            DateAtEightBrowseScreen(
                navigationTitle = viewModel.translations.navigationTitle,
                tabsTranslations = viewModel.translations.tabs,
                browseTranslations = viewModel.translations.browse,
                proposalsTranslations = viewModel.translations.proposals,
                datesTranslations = viewModel.translations.dates,
                tabs = viewState.tabs,
                activeTab = viewState.activeTab,
                newDates = availableDates,
                proposals = proposals,
                myDates = myDates,
                loading = viewState.loadingMembers,
                tabAction = {
                    viewModel.selectTab(it)
                },
                leaveAction = {
                    viewModel.leave()
                },
                backAction = onFinished,
                acceptAction = {
                    viewModel.accept(it.user.uuid)
                },
                rejectAction = {
                    viewModel.reject(it.user.uuid)
                },
                lastCardAction = {
                    viewModel.lastCardReached()
                },
                openAction = {
                    viewModel.openProfile(it)
                },
                openProposalAction = {
                    if (viewModel.canOpenProposal()) {
                        // Only outgoing proposals open the overview route, keyed by the proposal
                        // id; any other direction is reported to the view model instead of
                        // navigating.
                        when (it.direction) {
                            DateAtEightProposalDirection.OUTGOING -> {
                                navController.navigate(BrowseStep.ProposeOverview.createRoute(it.id))
                            }

                            else -> viewModel.proposalOpened(it.id)
                        }
                    }
                },
                refreshAction = {
                    viewModel.refresh()
                }
            )
        }
        composable(
            BrowseStep.ProposeOverview.route,
            arguments = listOf(
                navArgument("uuid", {
                    type = NavType.StringType
                })
            )
        ) {
            val proposalUuid = it.arguments?.run {
                getString("uuid")
            }
            // The proposal is looked up in the live proposals list on each recomposition, so
            // removing it from that list ends this screen.
            val proposal = proposals.find { prop -> prop.id == proposalUuid }
            // Leave the overview once the proposal is gone from the list
            LaunchedEffect(proposal == null) {
                // Checking that this entry is still on top keeps the pop from hitting another
                // destination if the user already navigated away; keying on the null check reruns
                // it when the proposal disappears.
                if (proposal == null && navController.currentBackStackEntry?.id == it.id) {
                    navController.popBackStack()
                }
            }
            if (proposal == null) {
                return@composable
            }
            // Held in this destination's composition, so the dialog starts hidden each time the
            // overview opens.
            var cancelAlert = remember { mutableStateOf(false) }
            // %name% in the label is replaced by the current user's name upper-cased, or by an
            // empty string when currentMe returns null.
            ProposeOverviewScreen(
                title = viewModel.translations.navigationTitle,
                text = viewModel.translations.propose.overview.title,
                whereLabel = viewModel.translations.propose.overview.whereLabel,
                proposedLabel = viewModel.translations.propose.overview.youProposedLabel.replace(
                    "%name%",
                    viewModel.meRepository.currentMe()?.name?.uppercase() ?: ""
                ),
                cancelProposal = viewModel.translations.proposals.cancelProposal.cancelProposalButton,
                proposal = proposal,
                weekDays = viewModel.calendarTranslation.weekdays,
                months = viewModel.calendarTranslation.months,
                days = viewModel.calendarTranslation.dayOfMonth,
                backAction = {
                    navController.popBackStack()
                },
                cancelAction = {
                    cancelAlert.value = true
                }
            )
            if (cancelAlert.value) {
                // Every dialog button hides it; only the positive one cancels the proposal, and
                // once the view model drops it from proposals the effect above leaves the
                // overview.
                CancelProposalDialog(
                    title = viewModel.translations.proposals.cancelProposalAlert.title,
                    text = viewModel.translations.proposals.cancelProposalAlert.description,
                    positive = viewModel.translations.proposals.cancelProposalAlert.positiveButton,
                    negative = viewModel.translations.proposals.cancelProposalAlert.negativeButton,
                    positiveAction = {
                        cancelAlert.value = false
                        viewModel.cancelProposal(proposalUuid = proposal.id)
                    },
                    negativeAction = {
                        cancelAlert.value = false
                    },
                    dismissAction = {
                        cancelAlert.value = false
                    }
                )
            }
        }
    }
    // Sits after the early return, so resume and pause are forwarded only while enrolled; onPaused
    // also runs when the effect leaves composition.
    LifecycleResumeEffect(viewModel) {
        viewModel.onResumed()
        onPauseOrDispose {
            viewModel.onPaused()
        }
    }
}
