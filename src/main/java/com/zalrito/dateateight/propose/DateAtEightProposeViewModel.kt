/*
 * Holds the state and rules of the date-proposal flow as one ProposeState in a StateFlow, updated
 * by the UI's event methods. Init resolves the pair first, then loads the app config, then records
 * the user's busy dates; failing at either of the first two sets pairMissing, which closes the
 * screen. Day pages are generated from config and busy dates, and place search and details arrive
 * through PlacesHelper callbacks that write into the same state. submitDateProposal sends the
 * chosen days and venue and routes each error to navigation, state or a toast. Any method that
 * reads config needs the init coroutine to have assigned it.
 */
package com.zalrito.dateateight.propose

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.dateateight.data.DateAtEightConfig
import com.zalrito.dateateight.data.DateAtEightPairedUser
import com.zalrito.dateateight.data.DateAtEightProposalAvailability
import com.zalrito.dateateight.data.DateProposalException
import com.zalrito.dateateight.data.ICAppConfig
import com.zalrito.dateateight.domain.repositories.DateAtEightPairsRepository
import com.zalrito.dateateight.domain.usecases.CreateDateProposalUseCase
import com.zalrito.dateateight.domain.usecases.GetAppConfigUseCase
import com.zalrito.dateateight.domain.usecases.GetDateAtEightProposalAvailabilityUseCase
import com.zalrito.me.MeRepository
import com.zalrito.navigation.NavigationIntent
import com.zalrito.navigation.NavigationManager
import com.zalrito.places.PlacesHelper
import com.zalrito.restrictions.RestrictionsRepository
import com.zalrito.shared.Result
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.models.translations.CalendarTranslation
import com.zalrito.shared.models.translations.DateAtEightTranslation
import com.zalrito.toasts.ToastIntent
import com.zalrito.toasts.ToastsManager
import java.time.ZoneId
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Looks up the lowercase English day name, such as "monday", in the translation map, and falls
 * back to "unknown".
 */
fun LocalDate.weekDay(weekDays: Map<String, String>): String {
    val englishDayOfWeek = this.dayOfWeek.name.lowercase()
    return weekDays[englishDayOfWeek] ?: "unknown"
}

/**
 * Builds a localized date from a template keyed by English ordinal suffix. For example, 22 March
 * looks up "march" in months and the "nd" template in days, then fills %day% with 22 and %month%
 * with the translation. Days 11, 12 and 13 take "th". A missing month or template yields an empty
 * string.
 */
fun LocalDate.dayOfMonth(months: Map<String, String>, days: Map<String, String>): String {
    val engMonth = this.format(DateTimeFormatter.ofPattern("MMMM").withLocale(Locale.ENGLISH))
    val month = months[engMonth.lowercase()] ?: return ""
    val day = this.dayOfMonth
    // English ordinal suffix selects the localized day template
    val suffix = when (day) {
        1, 21, 31 -> "st"
        2, 22 -> "nd"
        3, 23 -> "rd"
        else -> "th"
    }
    return days[suffix]
        ?.replace("%day%", day.toString())
        ?.replace("%month%", month)
        ?: ""
}

/**
 * pairUuid and unfinished come from the fragment's arguments. They decide how the pair is
 * resolved, both for the initial flow value and in loadUnfinishedPair.
 */
class DateAtEightProposeViewModel(
    private val pairUuid: String?,
    private val unfinished: Boolean,
    val pairsRepository: DateAtEightPairsRepository,
    val meRepository: MeRepository,
    private val restrictionsRepository: RestrictionsRepository,
    private val getProposalAvailabilityUseCase: GetDateAtEightProposalAvailabilityUseCase,
    private val createDateProposalUseCase: CreateDateProposalUseCase,
    getAppConfigUseCase: GetAppConfigUseCase,
    val translations: DateAtEightTranslation,
    val calendarTranslations: CalendarTranslation,
    private val toastsManager: ToastsManager,
    private val navigationManager: NavigationManager,
    private val analyzer: AnalyzerTool
) : ViewModel() {

    /**
     * Set only inside the init coroutine. Until that coroutine reaches it, any method reading
     * config throws, and it stays unset if the pair is missing or the config load fails (both
     * close the screen).
     */
    private lateinit var config: DateAtEightConfig

    /**
     * Sent as the "trigger" value on both navigations to the coin purchase screen.
     */
    private val DATE_COINS_TRIGGER = "propose"

    private val _uiState: MutableStateFlow<ProposeState> = MutableStateFlow(ProposeState())
    val uiState: StateFlow<ProposeState> = _uiState.asStateFlow()

    /**
     * Resolved synchronously only for a finished flow with a given uuid. A null from proposalPair,
     * like the unfinished case, leaves init to call loadUnfinishedPair.
     */
    private val _activeProposePair = MutableStateFlow<DateAtEightPairedUser?>(
        if (unfinished || pairUuid == null) {
            null
        } else {
            pairsRepository.proposalPair(pairUuid)
        }
    )
    val activeProposePair: StateFlow<DateAtEightPairedUser?> = _activeProposePair.asStateFlow()

    /**
     * Filled in the background by init. appendNextPageOfDays reads it at call time, so only days
     * generated after that load has finished can come out Blocked.
     */
    private val busyDates = HashMap<LocalDate, String>() // Date -> User

    init {
        viewModelScope.launch {
            // The steps run in order: pair, then config, then busy dates. Each later step needs
            // the pair's uuid.
            val pair = _activeProposePair.value ?: loadUnfinishedPair()
            if (pair == null) {
                _uiState.update { it.copy(pairMissing = true) }
                return@launch
            }
            // Publishing the pair lets the composable pass its early return and build the NavHost.
            _activeProposePair.value = pair

            val config = getAppConfigUseCase()
            if (config is Result.Success) {
                this@DateAtEightProposeViewModel.config = (config.data as ICAppConfig).date
            } else {
                // Without the config no step can be planned, so the screen closes.
                toastsManager.showToast(ToastIntent.GenericServerError)
                _uiState.update { it.copy(pairMissing = true) }
                return@launch
            }


            // A failed availability call is not reported, and busyDates stays empty, so no day is
            // blocked.
            val availabilityResult = getProposalAvailabilityUseCase(pair.user.uuid)
            if (availabilityResult is Result.Success) {
                val data = availabilityResult.data as DateAtEightProposalAvailability
                data.busyDates.forEach {
                    val scheduledDateWith = it.scheduledDateWith
                    // Entries without a partner name are skipped and do not block their date. Two
                    // entries on the same local date keep the later name.
                    if (!scheduledDateWith.isNullOrBlank()) {
                        busyDates[it.date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()] =
                            scheduledDateWith
                    }
                }
            }
        }
    }

    /**
     * Accepts the stored unfinished pair only when the flow is unfinished or the pair's uuid
     * equals the requested pairUuid. For example, a request for "a" while the stored pair is "b"
     * returns null, and init then sets pairMissing.
     */
    private suspend fun loadUnfinishedPair(): DateAtEightPairedUser? {
        val pair = pairsRepository.loadUnfinished()
        return if (pair != null && (unfinished || pair.user.uuid == pairUuid)) {
            pair
        } else {
            null
        }
    }

    /**
     * A missing wallet counts as 0 coins. The balance is stored first so the sheet can show it.
     * Only exactly 0 goes to the purchase screen; any other value opens the confirmation sheet.
     */
    fun lockItIn() {
        log(AnalyzerEventNames.DateAtEightPropose.Continue)

        val balance = restrictionsRepository.current?.monetisation?.wallet?.dateCoins ?: 0
        _uiState.update { it.copy(coins = balance) }

        if (balance == 0) {
            navigationManager.navigate(
                NavigationIntent.ConsumableDateCoins(mapOf("trigger" to DATE_COINS_TRIGGER))
            )
            return
        }

        // Enough coins: show the date coin sheet to confirm
        _uiState.update { it.copy(dateCoinSheet = true) }
    }

    fun dismissDateCoinSheet() {
        _uiState.update { it.copy(dateCoinSheet = false) }
    }

    /**
     * Does nothing while no pair is loaded. The callback runs after the request either way;
     * restrictions are refreshed and the event logged only when the repository reports the pair
     * removed.
     */
    fun unmatch(callback: () -> Unit) {

        activeProposePair.value?.let { pair ->
            viewModelScope.launch {
                val removed = pairsRepository.unmatch(pair.user.uuid)
                if (removed) {
                    log(AnalyzerEventNames.DateAtEightPropose.UnmatchConfirm)
                    restrictionsRepository.refreshDateRestrictions()
                }
                callback.invoke()

            }
        }
    }

    /**
     * Awaits the restrictions refresh before invoking the callback, so the flow closes only after
     * the refresh finishes.
     */
    fun handleContinueLater(callback: () -> Unit) {
        viewModelScope.launch {
            restrictionsRepository.refreshDateRestrictions()
            callback.invoke()
        }
    }

    /**
     * Appends the first page of days. canAddMore stays true while the list is shorter than
     * maxAvailabilityDays. For example, with pageSize 7 and maxAvailabilityDays 14, this gives 7
     * days and true, and one addMoreDays gives 14 and false.
     */
    fun confirmProposePreparation() {
        log(AnalyzerEventNames.DateAtEightPropose.LockClicked)

        val days = appendNextPageOfDays()
        _uiState.update { it.copy(proposedDays = days, canAddMore = days.size < config.maxAvailabilityDays) }
    }

    fun addMoreDays() {
        log(AnalyzerEventNames.DateAtEightPropose.AddAvailabilityClicked)

        val daysCount = uiState.value.proposedDays.size
        // Once the list reaches maxAvailabilityDays, this guard ignores further requests even if
        // the button is tapped again.
        if (daysCount < config.maxAvailabilityDays) {
            val days = appendNextPageOfDays()
            _uiState.update { it.copy(proposedDays = days, canAddMore = days.size < config.maxAvailabilityDays) }
        }
    }

    /**
     * Toggles a day between Available and None; Blocked days never change. The day is found by
     * equality, so a ProposedDay whose state has changed since it was rendered does not match, and
     * the list is written back unchanged. Marking a new day succeeds only while fewer than maxDays
     * are Available. For example, with maxDays 3 and three days chosen, a fourth tap does nothing.
     */
    fun dayAvailable(day: ProposedDay) {
        val days: MutableList<ProposedDay> = uiState.value.proposedDays.toMutableList()
        val index = days.indexOf(day)

        if (index >= 0) {
            if (days[index].state == ProposedDayState.Blocked) {
                // Do nothing
            } else if (days[index].state == ProposedDayState.Available) {
                days[index] = days[index].copy(state = ProposedDayState.None)
            } else {
                if ((days.filter { d -> d.state == ProposedDayState.Available }.size) < config.maxDays) {
                    days[index] = days[index].copy(state = ProposedDayState.Available)
                }
            }
        }

        _uiState.update { it.copy(proposedDays = days) }
    }

    /**
     * Toggles a day between NotAvailable and None, and an Available day becomes NotAvailable.
     * Clearing is always allowed. Adding a new NotAvailable day when maxUnavailableDays are
     * already marked returns early without touching state.
     */
    fun dayNotAvailable(day: ProposedDay) {
        val days: MutableList<ProposedDay> = uiState.value.proposedDays.toMutableList()
        val index = days.indexOf(day)
        if (index >= 0) {
            if (days[index].state == ProposedDayState.Blocked) {
                // Do nothing
            } else {
                val state = if (days[index].state == ProposedDayState.NotAvailable) {
                    ProposedDayState.None
                } else {
                    ProposedDayState.NotAvailable
                }

                val copy = days[index].copy(state = state)


                if (state == ProposedDayState.NotAvailable &&
                    days.filter { it.state == ProposedDayState.NotAvailable }.size >= config.maxUnavailableDays
                ) {
                    return
                }
                days[index] = copy
            }
        }

        _uiState.update { it.copy(proposedDays = days) }
    }

    /**
     * Returns the existing days plus one page of pageSize new ones. The start offset is today plus
     * minLeadDays plus the current count, so pages follow on without gaps. For example, on the
     * 10th with minLeadDays 2 and 7 days listed, the new page starts on the 19th. Each day takes
     * the pair's activity time, or "00:00" when no pair is loaded.
     */
    private fun appendNextPageOfDays(): MutableList<ProposedDay> {

        val days = uiState.value.proposedDays.toMutableList()
        val calendar: Calendar = Calendar.getInstance()

        calendar.add(Calendar.DAY_OF_MONTH, config.minLeadDays + uiState.value.proposedDays.size)

        repeat(config.pageSize) {
            val day = calendar.time.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()


            val state = when {
                busyDates.containsKey(day) -> ProposedDayState.Blocked
                else -> ProposedDayState.None
            }
            val username = busyDates[day]
            days.add(
                ProposedDay(
                    date = day,
                    time = activeProposePair.value?.activityTime ?: "00:00",
                    state = state,
                    name = username
                )
            )

            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        return days
    }

    /**
     * Typing text that is empty or only whitespace clears the selection and results without a
     * lookup. Other text is prefixed with the user's city when one is known, for example "Lyon,
     * cafe". A callback is applied only if placeName still equals its query and nothing was
     * selected, so a late answer for "caf" after typing "cafe" is dropped.
     */
    fun searchPlace(query: String) {
        if (query.isBlank()) {
            val current = _uiState.value
            _uiState.update {
                current.copy(
                    placeName = query,
                    selectedPlace = null,
                    foundPlaces = emptyList(),
                    searchingPlace = false
                )
            }
            return
        }

        _uiState.update {
            it.copy(
                placeName = query,
                selectedPlace = null,
                searchingPlace = true
            )
        }

        val city = meRepository.currentMe()?.city
        val searchQuery = if (!city.isNullOrBlank()) {
            "$city, $query"
        } else {
            query
        }

        PlacesHelper.getSpotsPredictions(searchQuery) { predictions ->
            _uiState.update { state ->
                if (state.placeName == query && state.selectedPlace == null) {
                    state.copy(foundPlaces = predictions, searchingPlace = false)
                } else {
                    state
                }
            }
        }
    }

    /**
     * A null prediction or place id is ignored. Once the details arrive, the prediction's primary
     * text replaces the typed name, and the address and timezone are set together. The set
     * selection also makes any pending search callback drop its results.
     */
    fun selectPlacePrediction(item: AutocompletePrediction?) {
        item?.placeId?.let { placeId ->
            PlacesHelper.getPlaceDetails(placeId) { address, timeZone ->
                _uiState.update {
                    it.copy(
                        placeName = item.getPrimaryText(null).toString(),
                        placeAddress = address,
                        placeTimeZone = timeZone,
                        selectedPlace = item,
                        foundPlaces = emptyList(),
                        searchingPlace = false
                    )
                }
            }
        }
    }

    /**
     * Clearing the address and selection makes canContinue(Place) false until a prediction is
     * chosen again.
     */
    fun updatePlaceName(place: String) {
        _uiState.update {
            it.copy(
                placeName = place,
                placeAddress = null,
                placeTimeZone = null,
                selectedPlace = null
            )
        }
    }

    /**
     * The loading flag blocks a second submit while one is in flight. The state snapshot is taken
     * after loading is set. A missing venue timezone falls back to the device zone, and missing
     * name or address to "unknown".
     */
    fun submitDateProposal(onSent: () -> Unit) {
        if (_uiState.value.loading) return

        val pairId = activeProposePair.value?.user?.uuid ?: return
        _uiState.update { it.copy(loading = true) }

        val state = _uiState.value
        val validTimeZone = state.placeTimeZone ?: ZoneId.systemDefault()

        viewModelScope.launch {
            when (
                val result = createDateProposalUseCase(
                    inviteeUuid = pairId,
                    venueName = state.placeName ?: "unknown",
                    venueAddress = state.placeAddress ?: "unknown",
                    venueTimezone = validTimeZone.toString(),
                    days = state.selectedDays()
                )
            ) {
                is Result.Success<*> -> {
                    log(AnalyzerEventNames.DateAtEightPropose.Sent)

                    // On success, loading is cleared, restrictions are refreshed, and only then is
                    // onSent called, which closes the flow.
                    _uiState.update { it.copy(loading = false) }
                    restrictionsRepository.refreshDateRestrictions()
                    onSent.invoke()
                }

                is Result.Error -> {
                    _uiState.update { it.copy(loading = false) }

                    when (val exception = result.exception) {
                        is DateProposalException.InsufficientDateCoins -> {
                            navigationManager.navigate(
                                NavigationIntent.ConsumableDateCoins(mapOf("trigger" to DATE_COINS_TRIGGER))
                            )
                        }
                        is DateProposalException.PartnerUnavailable -> {
                            // partnerUnavailable changes Result's back action and makes the
                            // fragment's canBeClosed close the flow.
                            _uiState.update { it.copy(partnerUnavailable = true) }
                            toastsManager.showToast(ToastIntent.DateAtEightError(exception.code))
                        }
                        else -> {
                            toastsManager.showToast(ToastIntent.GenericServerError)
                        }
                    }
                }
            }
        }
    }

    /**
     * planned is what lets canBeClosed pop inner steps on back instead of refusing to close.
     */
    fun plan() {
        log(AnalyzerEventNames.DateAtEightPropose.PlanDateClicked)

        _uiState.update { it.copy(planned = true) }
    }

    fun canAddUnavailable(): Boolean {
        var daysCount = uiState.value.proposedDays.toMutableList()
            .filter { day -> day.state == ProposedDayState.NotAvailable }.size
        return daysCount < config.maxUnavailableDays
    }

    /**
     * Availability needs at least minDays days marked Available, and Place needs a non-blank name
     * and address. Any other step can always continue.
     */
    fun canContinue(currentStep: ProposeStep): Boolean {
        return when (currentStep) {
            ProposeStep.Availability -> daysAvailable()
            ProposeStep.Place -> placeDataAvailable()
            else -> true
        }
    }

    fun profileClicked(member: DateAtEightPairedUser) {
        log(AnalyzerEventNames.DateAtEightPropose.ProfileClicked)

        navigationManager.navigate(
            NavigationIntent.MemberProfile(member.toICMember(), LikeSource.DateAtEightInteracted)
        )
    }

    fun unmatchClicked() {
        log(AnalyzerEventNames.DateAtEightPropose.Unmatch)
    }

    fun availabilitySelected() {
        log(AnalyzerEventNames.DateAtEightPropose.AvailabilitySelected)
    }

    fun locationContinue() {
        log(AnalyzerEventNames.DateAtEightPropose.LocationContinue)
    }

    /**
     * Every event is logged by its value with no extra parameters.
     */
    private fun log(entry: AnalyzerEventNames.DateAtEightPropose) {
        analyzer.logEvent(entry.value, null)
    }

    private fun placeDataAvailable(): Boolean {
        return uiState.value.placeName.isNullOrBlank().not() &&
            uiState.value.placeAddress.isNullOrBlank().not()
    }

    private fun daysAvailable(): Boolean {
        return uiState.value.proposedDays.filter { it.state == ProposedDayState.Available }.size >=
            config.minDays
    }
}
