/*
 * Runs a multi-step date-proposal flow in a fragment whose whole view is a Compose tree. The
 * fragment passes its pair id and "unfinished" flag to the view model as Koin parameters, then
 * renders DateAtEightProposeBase. That composable collects the view model's state flows and drives
 * a NavHost through the ItIsADate, Confirmation, Availability, Place and Result steps, with two
 * dialogs drawn on top. The navController is created during composition and also read by
 * canBeClosed to pop steps on back. Leaving the flow goes through finish(), passed down as
 * onFinished, which pops the parent fragment manager.
 */
package com.zalrito.dateateight.propose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.zalrito.facedetection.FaceDetectionService
import com.zalrito.imagetools.imageloader.ImageLoader
import com.zalrito.places.PlacesHelper
import com.zalrito.shared.ClosePreventing
import com.zalrito.shared.TabbarContaining
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.zalrito.dateateight.data.withTranslatedActivityType

class DateAtEightProposeFragment : Fragment(), TabbarContaining, ClosePreventing {

    companion object {
        private const val ARG_PAIR_UUID = "arg-pair-uuid"
        private const val ARG_UNFINISHED = "arg-unfinished"
        /**
         * Both arguments are read back twice: once for the view model parameters and once in
         * onCreateView to pick the start destination. pairUuid may be null.
         */
        fun instance(pairUuid: String?, unfinished: Boolean) =
            DateAtEightProposeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PAIR_UUID, pairUuid)
                    putBoolean(ARG_UNFINISHED, unfinished)
                }
            }
    }

    /**
     * Assigned only inside setContent, so it holds a value only after the first composition.
     * canBeClosed reads it only on its planned branch, and that branch needs composition to have
     * run.
     */
    private lateinit var navController: NavHostController

    /**
     * The parameter order (pairUuid, then unfinished) matches the first two constructor parameters
     * of DateAtEightProposeViewModel. The other constructor parameters come from Koin.
     */
    private val viewModel: DateAtEightProposeViewModel by viewModel {
        parametersOf(
            requireArguments().getString(ARG_PAIR_UUID),
            requireArguments().getBoolean(ARG_UNFINISHED),
        )
    }

    private val faceDetectionService: FaceDetectionService by inject()
    private val imageLoader: ImageLoader by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before any screen exists, so PlacesHelper has the context before searchPlace or
        // selectPlacePrediction in the view model call into it.
        PlacesHelper.init(requireContext())
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to the
            // view being detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // rememberNavController keeps one instance across recompositions, so this
                // reassignment stores the same controller each time. A newly created view gets a
                // new controller, and the flow starts again at its start destination.
                navController = rememberNavController()
                MaterialTheme {
                    val unfinished = arguments?.getBoolean(ARG_UNFINISHED) ?: false
                    DateAtEightProposeBase(
                        navController,
                        unfinished,
                        viewModel,
                        faceDetectionService,
                        imageLoader,
                        ::finish
                    )
                }
            }
            // A clickable root consumes touches, so taps on empty areas do not reach views beneath
            // the fragment.
            isClickable = true
        }
    }


    override fun hasTabbar(): Boolean = false

    /**
     * Closes the whole flow by popping this fragment off the parent back stack. Popping after
     * state is saved throws IllegalStateException, so the call is skipped when the fragment is
     * detached or its state is already saved.
     */
    fun finish() {
        val mgr = parentFragmentManager
        if (!isAdded || mgr.isStateSaved) {
            return
        }
        mgr.popBackStackImmediate()
    }

    /**
     * When the partner is unavailable, the flow is closed through finish() and false is returned,
     * so the caller does not close it a second time. Once planned, back pops one inner step and
     * returns true only when popBackStack reports nothing was popped. For example, on Place with
     * Availability beneath, the pop succeeds and the fragment stays open. planned is set only by
     * plan(), which this flow calls from the ItIsADate button. A flow that starts at Confirmation
     * therefore returns false here unless the partner is unavailable.
     */
    override fun canBeClosed(): Boolean {
        if (viewModel.uiState.value.partnerUnavailable) {
            finish()
            return false
        }
        return if (viewModel.uiState.value.planned) {
            !navController.popBackStack()
        } else {
            false
        }
    }

    override fun displayCloseWarning() {

    }
}

/**
 * Renders the proposal steps from the view model's uiState and activeProposePair. It keeps two
 * dialog flags locally in remembered state. Only onFinished leaves the flow: it is called when the
 * pair is missing, after a successful submit, after unmatching, or after "continue later".
 */
@Composable
fun DateAtEightProposeBase(
    navController: NavHostController,
    unfinished: Boolean,
    viewModel: DateAtEightProposeViewModel,
    faceDetectionService: FaceDetectionService,
    imageLoader: ImageLoader,
    onFinished: () -> Unit
) {
    val uiState by viewModel.uiState.collectAsState()
    val activeProposePair by viewModel.activeProposePair.collectAsState()
    // These flags live in the composition, not in the view model, so the dialogs disappear if the
    // view is recreated.
    var confirmUnmatch by remember { mutableStateOf(false) }
    var closeHandleUnfinished by remember { mutableStateOf(false) }

    // Keyed on pairMissing, so the effect restarts only when that flag changes. It closes the flow
    // once the view model's init reports that the pair or the config could not be loaded.
    LaunchedEffect(uiState.pairMissing) {
        if (uiState.pairMissing) {
            onFinished()
        }
    }

    // Nothing below, including the NavHost, is composed until a pair exists. When a pair uuid is
    // given and the flow is not unfinished, the pair can be present from the start. Otherwise it
    // appears once the init coroutine loads it.
    val proposeMatchActivity = activeProposePair ?: return

    // An unfinished flow skips the ItIsADate intro and opens directly at Confirmation.
    NavHost(
        navController = navController,
        startDestination = if (unfinished) "Confirmation" else "ItIsADate",
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
        exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
        popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End) },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) }
    ) {
        composable("ItIsADate") {
            ItsADateScreen(
                proposeMatchActivity.user,
                viewModel.translations.propose.itsADate.title,
                viewModel.translations.propose.itsADate.button,
                {
                    // plan() sets planned before leaving the intro. Popping ItIsADate inclusive
                    // means back from Confirmation never returns to it.
                    viewModel.plan()
                    navController.navigate("Confirmation") {
                        popUpTo("ItIsADate") { inclusive = true }
                    }
                },
                imageLoader,
                faceDetectionService
            )
        }
        // The positive button goes to lockItIn, which either raises the coin sheet below or leaves
        // for the coin purchase screen when the balance is zero. The last callback opens the
        // leave-planning dialog.
        composable("Confirmation") {
            ProposeDateConfirmationScreen(
                proposeMatchActivity.user.photo,
                viewModel.translations.navigationTitle,
                viewModel.translations.propose.planADate.subtitle,
                viewModel.translations.propose.planADate.title.replace(
                    "%name%",
                    proposeMatchActivity.user.name.uppercase()
                ),
                viewModel.translations.propose.planADate.description,
                viewModel.translations.propose.planADate.negativeButton,
                viewModel.translations.propose.planADate.positiveButton,
                { viewModel.lockItIn() },
                { viewModel.profileClicked(proposeMatchActivity) },
                {
                    // Logs the unmatch tap, then only opens the dialog; the request itself is sent
                    // when the dialog is confirmed.
                    viewModel.unmatchClicked()
                    confirmUnmatch = true
                },
                {
                    closeHandleUnfinished = true
                }
            )
            // The sheet is composed inside the Confirmation destination, so it is not shown once
            // the flow navigates away from this step.
            if (uiState.dateCoinSheet) {
                DateCoinSheet(
                    viewModel.translations.confirmCoin.title,
                    viewModel.translations.confirmCoin.description,
                    viewModel.translations.confirmCoin.coinAmount,
                    viewModel.translations.confirmCoin.coinReturnNote,
                    viewModel.translations.confirmCoin.balance,
                    viewModel.translations.confirmCoin.button,
                    uiState.coins,
                    {
                        // Builds the first page of days before Availability is shown. Confirmation
                        // is popped inclusive, so Availability becomes the bottom step and the
                        // coin confirmation cannot be revisited with back.
                        viewModel.confirmProposePreparation()
                        navController.navigate("Availability") {
                            popUpTo("Confirmation") { inclusive = true }
                        }
                    },
                    { viewModel.dismissDateCoinSheet() }
                )
            }
        }
        // canContinue and canAddUnavailable read uiState.value directly. They stay current because
        // this destination reads the collected state and recomposes on every change.
        composable("Availability") {
            ProposeDayScreen(
                viewModel.translations.navigationTitle,
                viewModel.translations.propose.availability.title,
                proposeMatchActivity.activityType.withTranslatedActivityType(
                    viewModel.translations.propose.availability.description,
                    viewModel.translations.propose.availability.coffeeLabel,
                    viewModel.translations.propose.availability.drinksLabel
                ).replace("%time%", proposeMatchActivity.localeActivityTime(false)),
                viewModel.translations.propose.availability.addMore,
                viewModel.translations.propose.availability.button,
                uiState.proposedDays,
                viewModel.calendarTranslations.weekdays,
                viewModel.calendarTranslations.months,
                viewModel.calendarTranslations.dayOfMonth,
                viewModel.translations.propose.availability.dateWith,
                uiState.canAddMore,
                viewModel.canContinue(ProposeStep.Availability),
                viewModel.canAddUnavailable(),
                { day ->
                    viewModel.dayAvailable(day)
                },
                { day ->
                    viewModel.dayNotAvailable(day)
                },
                {
                    viewModel.addMoreDays()
                },
                {
                    // Place is pushed without popUpTo, so Availability stays beneath it and the
                    // back callback on Place returns to the chosen days.
                    viewModel.availabilitySelected()
                    navController.navigate("Place")
                },
                {
                    closeHandleUnfinished = true
                }
            )
        }
        // The description combines the activity-type template with the partner's name and
        // neighbourhood. The back action only pops to Availability and keeps the place fields in
        // uiState.
        composable("Place") {
            ProposePlaceScreen(
                viewModel.translations.navigationTitle,
                viewModel.translations.propose.venue.title,
                proposeMatchActivity.activityType.withTranslatedActivityType(
                    viewModel.translations.propose.venue.description,
                    viewModel.translations.propose.venue.coffeeLabel,
                    viewModel.translations.propose.venue.drinksLabel
                )
                    .replace("%name%", proposeMatchActivity.user.name)
                    .replace("%neighbourhood%", proposeMatchActivity.neighbourhood),
                viewModel.translations.propose.venue.venueLabel,
                viewModel.translations.propose.venue.venuePlaceholder,
                viewModel.translations.propose.venue.button,
                viewModel.canContinue(ProposeStep.Place),
                uiState.foundPlaces,
                uiState.searchingPlace,
                uiState.placeName ?: "",
                uiState.selectedPlace,
                uiState.placeAddress,
                { text -> viewModel.searchPlace(text) },
                { prediction -> viewModel.selectPlacePrediction(prediction) },
                { text -> viewModel.updatePlaceName(text) },
                {
                    // Result is pushed on top of Place, so back from Result returns to Place
                    // unless the partner turned out to be unavailable.
                    viewModel.locationContinue()
                    navController.navigate("Result")
                },
                { navController.popBackStack() }
            )
        }
        // The "you proposed" label uses the current user's name in upper case, or an empty string
        // when no current user is available.
        composable("Result") {
            ProposeResultScreen(
                viewModel.translations.navigationTitle,
                viewModel.translations.propose.overview.title,
                viewModel.translations.propose.overview.whereLabel,
                viewModel.translations.propose.overview.youProposedLabel
                    .replace("%name%", viewModel.meRepository.currentMe()?.name?.uppercase() ?: ""),
                viewModel.translations.propose.overview.button,
                uiState.loading,
                uiState.partnerUnavailable,
                viewModel.translations.propose.unmatchalert.positiveButton,
                uiState.availableDays(),
                uiState.placeName ?: "",
                uiState.placeAddress ?: "",
                viewModel.calendarTranslations.weekdays,
                viewModel.calendarTranslations.months,
                viewModel.calendarTranslations.dayOfMonth,
                { viewModel.submitDateProposal(onFinished) },
                {
                    // After a PartnerUnavailable error, going back closes the whole flow instead
                    // of returning to Place.
                    if (uiState.partnerUnavailable) onFinished()
                    else navController.popBackStack()
                },
                {
                    confirmUnmatch = true
                }
            )
        }
    }
    // Both dialogs are drawn after the NavHost, so they overlay whichever step is showing.
    // Confirming calls onFinished after the unmatch request finishes, whether or not it succeeded.
    if (confirmUnmatch) {
        UnmatchDialog(
            viewModel.translations.propose.unmatchalert.title,
            viewModel.translations.propose.unmatchalert.description,
            viewModel.translations.propose.unmatchalert.positiveButton,
            viewModel.translations.propose.unmatchalert.negativeButton,
            { viewModel.unmatch { onFinished() } },
            { confirmUnmatch = false },
            { confirmUnmatch = false }
        )
    }
    // "Later" refreshes restrictions and then closes the flow. "Close" only hides the dialog.
    // "Unmatch" swaps this dialog for the unmatch confirmation.
    if (closeHandleUnfinished) {
        CloseDialog(
            title = viewModel.translations.propose.leavePlanningAlert.title,
            text = viewModel.translations.propose.leavePlanningAlert.description.replace("%name%", proposeMatchActivity.user.name),
            positive = viewModel.translations.propose.leavePlanningAlert.laterButton,
            negative = viewModel.translations.propose.leavePlanningAlert.closeButton,
            neutral = viewModel.translations.propose.leavePlanningAlert.unmatchButton,
            positiveAction = {
                closeHandleUnfinished = false
                viewModel.handleContinueLater { onFinished() }
            },
            negativeAction = {
                closeHandleUnfinished = false
            },
            neutralAction = {
                closeHandleUnfinished = false
                viewModel.unmatchClicked()
                confirmUnmatch = true
            },
            dismissAction = {
                closeHandleUnfinished = false
            },
        )
    }
}
