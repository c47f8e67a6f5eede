/*
 * ViewModel for the screen where a member answers a date proposal, keeping screen state in two
 * state flows that it exposes read-only. At construction it watches refreshed proposal ids, so the
 * screen is flagged as missing once this proposal disappears, and it loads the app config and the
 * member's busy dates. The UI sends each action through handleIntent, which dispatches to private
 * handlers that update state, navigate, show toasts or log analytics events. Accepting needs a day
 * chosen first via SelectProposedDay, and the loading flag blocks a second submission.
 */
package com.zalrito.dateateight.propose.respond

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.dateateight.data.DateAtEightConfig
import com.zalrito.dateateight.data.DateAtEightProposal
import com.zalrito.dateateight.data.ICAppConfig
import com.zalrito.dateateight.domain.repositories.DateAtEightPairsRepository
import com.zalrito.dateateight.domain.usecases.GetAppConfigUseCase
import com.zalrito.dateateight.domain.usecases.GetDateAtEightProposalAvailabilityUseCase
import com.zalrito.dateateight.propose.ProposedDay
import com.zalrito.dateateight.propose.ProposedDayState
import com.zalrito.me.MeRepository
import com.zalrito.navigation.NavigationIntent
import com.zalrito.navigation.NavigationManager
import com.zalrito.restrictions.RestrictionsRepository
import com.zalrito.shared.Result
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.models.translations.CalendarTranslation
import com.zalrito.shared.models.translations.DateAtEightTranslation
import com.zalrito.toasts.ToastIntent
import com.zalrito.toasts.ToastsManager
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DateAtEightRespondProposeViewModel(
    private val proposalUuid: String?,
    private val pairsRepository: DateAtEightPairsRepository,
    private val meRepository: MeRepository,
    private val restrictionsRepository: RestrictionsRepository,
    private val getProposalAvailabilityUseCase: GetDateAtEightProposalAvailabilityUseCase,
    private val getAppConfigUseCase: GetAppConfigUseCase,
    private val translations: DateAtEightTranslation,
    private val calendarTranslations: CalendarTranslation,
    private val toastsManager: ToastsManager,
    private val navigationManager: NavigationManager,
    private val analyzer: AnalyzerTool,
) : ViewModel() {

    /**
     * Reading this before the success branch in init assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var config: DateAtEightConfig

    /**
     * Sent as the "trigger" parameter when navigating to the date coins screen.
     */
    private val DATE_COINS_TRIGGER = "respond-propose"


    private val _uiState = MutableStateFlow(RespondProposeState())
    private val uiState = _uiState.asStateFlow()

    /**
     * Looked up once at construction, and null when proposalUuid is null.
     */
    private val _activeProposal = MutableStateFlow(proposalUuid?.let { uuid -> pairsRepository.proposal(uuid) })
    private val activeProposal = _activeProposal.asStateFlow()

    /**
     * Maps a local calendar day to the non-blank title of the date already scheduled on it; if two
     * entries fall on the same day, the later one wins.
     */
    private val busyDates = hashMapOf<LocalDate, String>()

    init {
        viewModelScope.launch {
            // This collection lasts as long as viewModelScope. Every emission that lacks this
            // proposal's uuid shows the out-of-date toast again and sets pairMissing.
            pairsRepository.refreshedProposalIds()
                .collect { ids ->
                    if (!ids.contains(proposalUuid)) {
                        toastsManager.showToast(ToastIntent.GenericTextError(translations.proposals.list.outOfDateError))
                        _uiState.update { it.copy(pairMissing = true) }
                    }
                }
        }

        viewModelScope.launch {
            val proposal = _activeProposal.value
            // Without a proposal there is nothing to check, so loading the config and availability
            // is skipped.
            if (proposal == null) {
                _uiState.update { it.copy(pairMissing = true) }
                return@launch
            }
            _activeProposal.value = proposal
            // Sets the lateinit config that daysAvailable reads; any non-success result leaves
            // config unset.
            when (val result = getAppConfigUseCase()) {
                is Result.Success<ICAppConfig> -> {
                    config = result.data.date
                }
                else -> Unit
            }

            // A non-success result leaves busyDates empty.
            val availability = getProposalAvailabilityUseCase.invoke(proposal.member.uuid)
            if (availability is Result.Success) {
                // Each instant is converted to a day in the device's zone, so an instant at 23:30
                // UTC lands on the following day in a UTC+2 zone.
                availability.data.busyDates.forEach { date ->
                    (date.scheduledDateWith?.takeIf { it.isNotBlank() })?.let { title ->
                        busyDates[date.date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()] = title
                    }
                }
            }
        }
    }

    private fun continueWithProposal() {
        // A missing restrictions, monetisation or wallet value counts as zero coins.
        val coins = restrictionsRepository.current?.monetisation?.wallet?.dateCoins ?: 0
        _uiState.update { it.copy(coins = coins) }
        // The coin count is stored either way. Zero coins opens the coin purchase flow; any other
        // count opens the confirmation sheet.
        if (coins == 0) {
            navigationManager.navigate(NavigationIntent.ConsumableDateCoins(mapOf("trigger" to DATE_COINS_TRIGGER)))
        } else {
            _uiState.update { it.copy(dateCoinSheet = true) }
        }
    }

    private fun dismissDateCoinSheet() {
        _uiState.update { it.copy(dateCoinSheet = false) }
    }

    private fun unmatch(callback: () -> Unit) {
        // Does nothing without an active proposal. The callback runs whether or not the unmatch
        // succeeded, and only success is logged.
        val proposal = _activeProposal.value ?: return
        viewModelScope.launch {
            val result = pairsRepository.unmatchFromProposal(proposal.member.uuid)
            if (result) {
                log(AnalyzerEventNames.DateAtEightRespond.UnmatchConfirm)
            }
            callback()
        }
    }

    private fun profileClicked(proposal: DateAtEightProposal) {
        log(AnalyzerEventNames.DateAtEightRespond.ProfileClicked)
        navigationManager.navigate(NavigationIntent.MemberProfile(proposal.member.toICMember(), LikeSource.DateAtEightInteracted))
    }

    private fun unmatchClicked() {
        log(AnalyzerEventNames.DateAtEightRespond.Unmatch)
    }

    private fun log(eventId: AnalyzerEventNames.DateAtEightRespond) {
        analyzer.logEvent(eventId.value, null)
    }

    fun getPairsRepository() = pairsRepository
    fun getMeRepository() = meRepository

    fun getTranslations() = translations
    fun getCalendarTranslations() = calendarTranslations
    fun getUiState() = uiState
    fun getActiveProposal() = activeProposal


    /**
     * Single entry point for UI actions. AddToCalendar, ProposeAlternative, OpenMenu and
     * ShowUnmatchDialog only log an event.
     */
    fun handleIntent(intent: RespondToProposalIntent) {
        when (intent) {

            is RespondToProposalIntent.AcceptDateProposal -> acceptDateProposal(intent.callback)

            is RespondToProposalIntent.SelectProposedDay -> selectDay(intent.proposedDay)

            is RespondToProposalIntent.AddToCalendar -> log(AnalyzerEventNames.DateAtEightRespond.AddToCalendar)
            is RespondToProposalIntent.ProposeAlternative -> log(AnalyzerEventNames.DateAtEightRespond.AlternativeClicked)

            is RespondToProposalIntent.ContinueProposal -> continueWithProposal()

            is RespondToProposalIntent.OpenProfile -> profileClicked(intent.proposal)

            is RespondToProposalIntent.UnmatchProposal -> unmatch(intent.callback)

            is RespondToProposalIntent.DismissCoinSheet -> dismissDateCoinSheet()

            is RespondToProposalIntent.OpenMenu -> log(AnalyzerEventNames.DateAtEightRespond.DotsClicked)
            is RespondToProposalIntent.ShowUnmatchDialog -> unmatchClicked()
        }
    }

    /**
     * Both the place name and the address must be non-blank.
     */
    private fun placeDataAvailable() = !uiState.value.placeName.isNullOrBlank() && !uiState.value.placeAddress.isNullOrBlank()

    /**
     * Counts the days in the Available state. For example, with minDays 2 and days Available,
     * Busy, Available, the count is 2, so the result is true.
     */
    private fun daysAvailable() = _uiState.value.proposedDays.filter { it.state == ProposedDayState.Available }.size >= config.minDays

    /**
     * The choice is ignored while loading, so the day cannot change during an accept request.
     */
    private fun selectDay(proposedDay: ProposedDay) {
        _uiState.update {
            if (!it.loading) {
                it.copy(confirmedDay = proposedDay)
            } else {
                it
            }
        }
    }

    /**
     * Returns without effect if there is no proposal, a request is already loading, or no day is
     * confirmed. Loading is set before the coroutine starts, so a second tap cannot send another
     * request.
     */
    private fun acceptDateProposal(callback: () -> Unit) {
        val proposal = _activeProposal.value ?: return
        val proposedDay = _uiState.value.let {
            if (it.loading) return
            it.confirmedDay ?: return
        }
        _uiState.update { it.copy(loading = true) }

        viewModelScope.launch {
            val proposalWasAccepted = pairsRepository.acceptDateProposal(proposal.id, proposedDay)
            // Loading is cleared before branching, so both success and failure let the user try
            // again.
            _uiState.update { it.copy(loading = false) }
            if (!proposalWasAccepted) {
                toastsManager.showToast(ToastIntent.DateAtEightError("Unknown code"))
            } else {
                log(AnalyzerEventNames.DateAtEightRespond.Accepted)
                // Monetisation data is refreshed before the callback runs.
                restrictionsRepository.refreshMonetisation()
                callback()
            }
        }
    }
}
