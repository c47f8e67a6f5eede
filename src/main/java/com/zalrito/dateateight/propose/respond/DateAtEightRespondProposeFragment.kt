/*
 * Hosts the Compose flow for answering a date proposal identified by a UUID fragment argument. The
 * Compose root reads UI state and the active proposal from the view model, sends user actions to
 * it as intents, and moves between nav destinations. The fragment keeps the NavHostController
 * created during composition so that canBeClosed can step back inside the flow; finish pops the
 * fragment itself from its parent manager. Two private helpers turn the confirmed day and venue
 * into share text and a calendar insert intent. Create the fragment through instance, because the
 * view model lookup reads the UUID from the arguments bundle.
 */
package com.zalrito.dateateight.propose.respond

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.zalrito.places.PlacesHelper
import com.zalrito.shared.ClosePreventing
import com.zalrito.shared.TabbarContaining
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.CalendarContract
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.zalrito.dateateight.data.DateAtEightProposal
import com.zalrito.dateateight.data.DateAtEightProposalVenue
import com.zalrito.dateateight.data.localeActivityTime
import com.zalrito.dateateight.propose.DateCoinSheet
import com.zalrito.dateateight.propose.ProposeDateConfirmationScreen
import com.zalrito.dateateight.propose.ProposedDay
import com.zalrito.dateateight.propose.UnmatchDialog
import java.time.DateTimeException
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

class DateAtEightRespondProposeFragment : Fragment(), TabbarContaining, ClosePreventing {

    /**
     * Koin resolves this lazily on first access and passes the proposal UUID as the view model
     * parameter. requireArguments throws if the fragment was built without the bundle that
     * instance supplies.
     */
    private val viewModel: DateAtEightRespondProposeViewModel by viewModel {
        parametersOf(requireArguments().getString(ARG_PROPOSAL_UUID))
    }
    /**
     * Assigned inside setContent during composition, so canBeClosed may only be called after the
     * content has composed at least once.
     */
    private lateinit var navController: NavHostController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs on every view creation, before the Compose content is set.
        PlacesHelper.init(requireContext())
        val view = ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view lifecycle rather than the fragment,
            // because a fragment on the back stack can outlive its view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // rememberNavController returns the same instance across recompositions, so the
                // field is reassigned with an equal value; a recreated view gets a new controller,
                // and that replaces the old one here.
                navController = rememberNavController()
                MaterialTheme {
                    // The method reference is remembered with the fragment as key, so onFinished
                    // stays the same object across recompositions.
                    DateAtEightRespondProposeBase(navController, viewModel, remember(this@DateAtEightRespondProposeFragment) { this@DateAtEightRespondProposeFragment::finish })
                }
            }
        }
        // A clickable root consumes touches, so they do not fall through to views beneath this one
        // in the container.
        view.isClickable = true
        return view
    }

    private fun finish() {
        val parentFragmentManager = parentFragmentManager
        // popBackStackImmediate throws once the manager has saved its state, so in that case the
        // pop is skipped and the fragment stays.
        if (isAdded && !parentFragmentManager.isStateSaved) {
            parentFragmentManager.popBackStackImmediate()
        }
    }

    override fun hasTabbar(): Boolean {
        return false
    }

    /**
     * Returns true only when the proposal is planned and the nav graph has nothing left to pop. A
     * partner who is unavailable pops the fragment here and returns false, so the caller does not
     * close it a second time. On Result above Overview above Confirmation, popBackStack moves to
     * Overview and the method returns false. At the start destination popBackStack returns false,
     * so the method returns true. The pop is a side effect of this check.
     */
    override fun canBeClosed(): Boolean {
        if (viewModel.getUiState().value.partnerUnavailable) {
            finish()
            return false
        }

        if (!viewModel.getUiState().value.planned) {
            return false
        }

        return !navController.popBackStack()
    }

    override fun displayCloseWarning() {
        // No alert display necessary
    }

    companion object {
        private const val ARG_PROPOSAL_UUID = "arg-proposal-uuid"
        /**
         * Stores the UUID under the same key that the view model delegate reads.
         */
        fun instance(proposalUuid: String): DateAtEightRespondProposeFragment {
            return DateAtEightRespondProposeFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PROPOSAL_UUID, proposalUuid)
                }
            }
        }
    }
}

/**
 * Respond-to-proposal compose root hosting the flow on a single nav graph:
 * Confirmation → Overview → Result, plus the alternative availability and place routes;
 * unmatching is reachable from the confirmation and overview stages via confirm-unmatch.
 *
 * [onFinished] is invoked when the pair goes missing, on confirmed unmatch and from the
 * back buttons of the confirmation and result screens.
 */
@Composable
fun DateAtEightRespondProposeBase(
    controller: NavHostController,
    model: DateAtEightRespondProposeViewModel,
    onFinished: () -> Unit
) {
    val context = LocalContext.current
    // collectAsState without an initial value reads a StateFlow, so this matches the value the
    // fragment reads synchronously in canBeClosed.
    val uiState by model.getUiState().collectAsState()
    val activeProposal by model.getActiveProposal().collectAsState()
    // Dialog visibility lives in this composition rather than in the view model state, so it
    // resets when the composition is disposed.
    val showUnmatchDialog = remember { mutableStateOf(false) }

    // Leave the flow as soon as the pair is reported missing.
    val pairVanished = uiState.pairMissing
    // The key makes the effect rerun only when the flag changes. The inner check skips the run
    // that follows a change back to false.
    LaunchedEffect(pairVanished) {
        if (uiState.pairMissing) onFinished()
    }

    // Until a proposal is available nothing below is drawn, not even the unmatch dialog. The
    // missing-pair effect above still runs, so the flow can exit without ever showing a screen.
    val proposal = activeProposal ?: return
    // Forward navigation slides content toward the start edge, and back navigation slides it
    // toward the end edge.
    NavHost(
        navController = controller,
        startDestination = "Confirmation",
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
        exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start) },
        popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End) },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End) }
    ) {
        composable("Confirmation") {
            ProposeDateConfirmationScreen(
                photo = proposal.member.photo,
                title = model.getTranslations().navigationTitle,
                subtitle = model.getTranslations().proposals.acceptProposals.title
                    .replace("%name%", proposal.member.name.uppercase()),
                text = model.getTranslations().proposals.acceptProposals.tagline,
                description = model.getTranslations().proposals.acceptProposals.description,
                unmatch = model.getTranslations().proposals.acceptProposals.negativeButton,
                proceed = model.getTranslations().proposals.acceptProposals.positiveButton,
                proceedAction = { model.handleIntent(RespondToProposalIntent.ContinueProposal) },
                openProfileAction = { model.handleIntent(RespondToProposalIntent.OpenProfile(proposal)) },
                unmatchAction = {
                    model.handleIntent(RespondToProposalIntent.ShowUnmatchDialog)
                    showUnmatchDialog.value = true
                },
                closeAction = onFinished
            )
            // The sheet is drawn over the confirmation screen whenever the UI state flag is set.
            // Confirming clears the flag through the view model and then navigates to Overview;
            // dismissing only clears the flag.
            if (uiState.dateCoinSheet) {
                DateCoinSheet(
                    title = model.getTranslations().confirmCoin.title,
                    text = model.getTranslations().confirmCoin.description,
                    coinAmount = model.getTranslations().confirmCoin.coinAmount,
                    coinReturnNote = model.getTranslations().confirmCoin.coinReturnNote,
                    balance = model.getTranslations().confirmCoin.balance,
                    button = model.getTranslations().confirmCoin.button,
                    coinsAmount = uiState.coins,
                    action = {
                        model.handleIntent(RespondToProposalIntent.DismissCoinSheet)
                        controller.navigate("Overview")
                    },
                    dismissAction = { model.handleIntent(RespondToProposalIntent.DismissCoinSheet) }
                )
            }
        }
        composable("Overview") {
            IncomingProposalOverviewScreen(
                title = model.getTranslations().navigationTitle,
                text = model.getTranslations().proposals.newProposal.title,
                photo = proposal.member.photo,
                whereLabel = model.getTranslations().proposals.newProposal.whereLabel,
                proposedLabel = model.getTranslations().proposals.newProposal.whenLabel,
                positiveButton = model.getTranslations().proposals.newProposal.positiveButton,
                negativeButton = model.getTranslations().proposals.newProposal.negativeButton,
                unmatchMenuItem = model.getTranslations().propose.planADate.negativeButton,
                loading = uiState.loading,
                proposal = proposal,
                confirmedDay = uiState.confirmedDay,
                weekDays = model.getCalendarTranslations().weekdays,
                months = model.getCalendarTranslations().months,
                days = model.getCalendarTranslations().dayOfMonth,
                backAction = { controller.popBackStack() },
                positiveAction = {
                    model.handleIntent(RespondToProposalIntent.AcceptDateProposal { controller.navigate("Result") })
                },
                negativeAction = {
                    model.handleIntent(RespondToProposalIntent.ProposeAlternative)
                },
                unmatchAction = {
                    model.handleIntent(RespondToProposalIntent.ShowUnmatchDialog)
                    showUnmatchDialog.value = true
                },
                menuAction = { model.handleIntent(RespondToProposalIntent.OpenMenu) },
                openProfileAction = { model.handleIntent(RespondToProposalIntent.OpenProfile(proposal)) },
                selectDayAction = { model.handleIntent(RespondToProposalIntent.SelectProposedDay(it)) }
            )
        }
        composable("AlternativeAvailability") { AlternativeAvailabilityRoute() }
        composable("AlternativePlace") { AlternativePlaceRoute() }
        composable("Result") {
            ConfirmedProposalScreen(
                title = model.getTranslations().navigationTitle,
                text = model.getTranslations().proposals.dateConfirmed.title,
                photo = proposal.member.photo,
                whereLabel = model.getTranslations().proposals.dateConfirmed.whereLabel,
                proposedLabel = model.getTranslations().proposals.dateConfirmed.whenLabel,
                primaryButton = model.getTranslations().proposals.dateConfirmed.calendarButton,
                secondaryButton = model.getTranslations().dates.menu.share,
                day = uiState.confirmedDay!!,
                place = proposal.venue.name,
                address = proposal.venue.address,
                weekDays = model.getCalendarTranslations().weekdays,
                months = model.getCalendarTranslations().months,
                days = model.getCalendarTranslations().dayOfMonth,
                primaryAction = {
                    val day = uiState.confirmedDay ?: return@ConfirmedProposalScreen
                    model.handleIntent(RespondToProposalIntent.AddToCalendar)
                    val intent = calendarEventIntent(
                        title = model.getTranslations().proposals.dateConfirmed.calendarEventTitle
                            .replace("%name%", proposal.member.name),
                        day = day,
                        venue = proposal.venue
                    )
                    try { context.startActivity(intent) } catch (_: ActivityNotFoundException) { }
                },
                secondaryAction = {
                    val day = uiState.confirmedDay ?: return@ConfirmedProposalScreen
                    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(
                        Intent.EXTRA_TEXT,
                        shareText(
                            template = model.getTranslations().proposals.dateConfirmed.shareText,
                            name = proposal.member.name,
                            day = day,
                            venue = proposal.venue
                        )
                    )
                    try { context.startActivity(Intent.createChooser(intent, null)) }
                        catch (_: ActivityNotFoundException) { }
                },
                closeAction = onFinished,
                openProfileAction = { model.handleIntent(RespondToProposalIntent.OpenProfile(proposal)) }
            )
        }
    }

    // Drawn outside the NavHost, so it overlays whichever destination is current. Dismiss and
    // negative only hide it. Positive leaves it visible and relies on the view model calling back
    // into onFinished.
    if (showUnmatchDialog.value) {
        UnmatchDialog(
            title = model.getTranslations().propose.unmatchalert.title,
            text = model.getTranslations().propose.unmatchalert.description,
            positive = model.getTranslations().propose.unmatchalert.positiveButton,
            negative = model.getTranslations().propose.unmatchalert.negativeButton,
            dismissAction = { showUnmatchDialog.value = false },
            negativeAction = { showUnmatchDialog.value = false },
            positiveAction = {
                model.handleIntent(RespondToProposalIntent.UnmatchProposal { onFinished() })
            }
        )
    }
}

/** Composes the result share text from the translations template. */
private fun shareText(
    template: String,
    name: String,
    day: ProposedDay,
    venue: DateAtEightProposalVenue
) = template
    .replace("%name%", name)
    .replace("%venue%", "${venue.name}, ${venue.address}")
    .replace("%date%", day.date.format(DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.ENGLISH)))
    .replace("%time%", day.time.localeActivityTime(is24Hour = true))

/** Builds a calendar-insert intent in the venue's timezone off the proposed day. */
private fun calendarEventIntent(
    title: String,
    day: ProposedDay,
    venue: DateAtEightProposalVenue
): Intent {
    // ZoneId.of throws DateTimeException for a malformed or unknown region id, and then the
    // device's default zone is used.
    val zone = try { ZoneId.of(venue.timezone) } catch (_: DateTimeException) { ZoneId.systemDefault() }
    // LocalTime.parse accepts ISO forms such as 20:00 or 20:00:30; any other text yields null, and
    // the event becomes an all-day one.
    val time = try { LocalTime.parse(day.time) } catch (_: DateTimeParseException) { null }
    val intent = Intent(Intent.ACTION_INSERT)
        .setData(CalendarContract.Events.CONTENT_URI)
        .putExtra(CalendarContract.Events.TITLE, title)
        .putExtra(CalendarContract.Events.EVENT_LOCATION, "${venue.name}, ${venue.address}")
        .putExtra(CalendarContract.Events.EVENT_TIMEZONE, zone.id)
    if (time == null) {
        // The calendar provider expects all-day events to start at UTC midnight, so the zone
        // chosen above is not applied here. The event ends at the following UTC midnight.
        val midnight = day.date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        val nextMidnight = day.date.plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        intent
            .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, midnight)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, nextMidnight)
    } else {
        // The local date and time are read in the venue zone. For 20:00 in a zone at UTC+2 the
        // begin instant is 18:00 UTC and the end is 19:00 UTC. Adding the hour on the zoned value
        // keeps the event one hour long across a clock change.
        val start = day.date.atTime(time).atZone(zone)
        intent
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.toInstant().toEpochMilli())
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, start.plusHours(1).toInstant().toEpochMilli())
    }
    return intent
}

/**
 * Destinations of the alternative-proposal routes. ProposeAlternative only logs and no intent
 * navigates here, so they draw nothing.
 */
@Composable
private fun AlternativeAvailabilityRoute() {
}

@Composable
private fun AlternativePlaceRoute() {
}
