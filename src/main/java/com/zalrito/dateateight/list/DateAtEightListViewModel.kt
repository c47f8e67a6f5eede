/*
 * Drives a tabbed screen of paired users and date proposals. One state flow holds the active tab,
 * the tab list and the loading and unenrolled flags, while the three member lists come straight
 * from the pairs repository, which this class only asks to fetch. Start-up loads the tab list and
 * then the starting tab's members. Accept, reject, opening a profile and opening a proposal first
 * ask the restrictions repository, and onResumed shows or hides the blocking toast to match. Some
 * analytics events are sent at most once per view model.
 */
package com.zalrito.dateateight.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.dateateight.data.DateAtEightPairedUser
import com.zalrito.dateateight.data.DateAtEightProposal
import com.zalrito.dateateight.domain.DateAtEightTab
import com.zalrito.dateateight.domain.repositories.DateAtEightPairsRepository
import com.zalrito.dateateight.domain.usecases.GetDateAtEightTabsUseCase
import com.zalrito.dateateight.domain.usecases.UnenrollFromDateUseCase
import com.zalrito.graphql.type.DateActivityType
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Callers may pass initialTab to open on a tab other than NewDates.
 */
class DateAtEightListViewModel(
    private val dateAtEightPairsRepository: DateAtEightPairsRepository,
    private val getDateAtEightTabsUseCase: GetDateAtEightTabsUseCase,
    private val unenrollFromDateUseCase: UnenrollFromDateUseCase,
    private val restrictionsRepository: RestrictionsRepository,
    val meRepository: MeRepository,
    val translations: DateAtEightTranslation,
    val calendarTranslation: CalendarTranslation,
    private val analyzer: AnalyzerTool,
    private val toastsManager: ToastsManager,
    val navigationManager: NavigationManager,
    initialTab: DateAtEightTab? = null,
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        ListState(activeTab = initialTab ?: DateAtEightTab.NewDates)
    )
    val uiState: StateFlow<ListState> = _uiState.asStateFlow()

    /**
     * This class never writes these lists; loadMembers only triggers a repository fetch that is
     * expected to fill them.
     */
    val newDates: StateFlow<List<DateAtEightPairedUser>> = dateAtEightPairsRepository.newDates()
    val proposals: StateFlow<List<DateAtEightProposal>> = dateAtEightPairsRepository.proposals()
    val myDates: StateFlow<List<DateAtEightPairedUser>> = dateAtEightPairsRepository.myDates()

    /**
     * Holds the latest load started by selectTab or refresh, and each of them cancels it before
     * launching. The start-up load and cancelProposal are not stored here, so a tab switch never
     * cancels them.
     */
    private var loadJob: Job? = null

    init {
        viewModelScope.launch {
            // Tabs are replaced only on success. On failure the default tabs stay and members are
            // still loaded.
            val result = getDateAtEightTabsUseCase()
            if (result is Result.Success) {
                _uiState.update { it.copy(tabs = result.data) }
            }
            // The active tab is read after the use case returns, so a tab chosen in the meantime
            // is the one that gets loaded.
            loadMembers(_uiState.value.activeTab)
        }

        // Hide the blocking toast once date interactions become allowed again
        restrictionsRepository.dateInteractionAllowed
            .drop(1)
            .filter { it }
            .onEach { toastsManager.hideToast() }
            .launchIn(viewModelScope)
    }

    fun selectTab(tab: DateAtEightTab) {
        // Choosing the tab that is already active does nothing: no event, no reload and no loading
        // flag.
        if (_uiState.value.activeTab == tab) {
            return
        }
        _uiState.update { it.copy(activeTab = tab, loadingMembers = true) }
        when (tab) {
            DateAtEightTab.NewDates -> log(AnalyzerEventNames.DateAtEightBrowse.NewDates)
            DateAtEightTab.Proposals -> log(AnalyzerEventNames.DateAtEightBrowse.Proposals)
            DateAtEightTab.MyDates -> log(AnalyzerEventNames.DateAtEightBrowse.MyDates)
        }
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            loadMembers(tab)
            _uiState.update {
                // Clears the flag only if this tab is still active. A load that finishes after a
                // later switch therefore never hides the spinner of the newer tab.
                if (it.activeTab == tab) {
                    it.copy(loadingMembers = false)
                } else {
                    it
                }
            }
            // Re-checks the restriction once loading ends, so the toast matches the current state.
            onResumed()
        }
    }

        private suspend fun loadMembers(tab: DateAtEightTab) {
            // The Boolean from fetch only gates the empty-list event below.
            val suggestionsReady = dateAtEightPairsRepository.fetch(tab)
            // NewDatesEmpty is sent at most once per view model. It requires the NewDates tab, a
            // ready fetch, and an empty newDates value read right after the fetch.
            if (tab == DateAtEightTab.NewDates && suggestionsReady &&
                !newDatesEmptyLogged && dateAtEightPairsRepository.newDates().value.isEmpty()
            ) {
                newDatesEmptyLogged = true
                log(AnalyzerEventNames.DateAtEightBrowse.NewDatesEmpty)
            }
        }
        private var newDatesEmptyLogged = false

        fun profileClicked() {
            log(AnalyzerEventNames.DateAtEightBrowse.ProfileClicked)
        }

        fun proposalOpened(id: String) {
            // Logged with no restriction check; the screen calls canOpenProposal for that.
            analyzer.logEvent(AnalyzerEventNames.DateAtEightRespond.Opened.value, null)
            navigationManager.navigate(NavigationIntent.RespondToDateAtEightProposal(id))
        }

        private var lastCardLogged = false
        /**
         * ScrolledToEnd is sent at most once, however often the last card is reached again.
         */
        fun lastCardReached() {
            if (lastCardLogged) return
            lastCardLogged = true
            log(AnalyzerEventNames.DateAtEightBrowse.ScrolledToEnd)
        }

        fun leave() {
            viewModelScope.launch {
                // Any success marks the state unenrolled, but the event is sent only when the data
                // is true. On failure nothing changes.
                val result = unenrollFromDateUseCase()
                if (result is Result.Success) {
                    if (result.data) {
                        log(AnalyzerEventNames.DateAtEightBrowse.Unenroll)
                    }
                    _uiState.update { it.copy(unenrolled = true) }
                }
            }
        }

        private fun log(event: AnalyzerEventNames.DateAtEightBrowse) {
            analyzer.logEvent(event.value, null)
        }

    fun accept(uuid: String) {
        // The toast is refreshed before the check, so a blocked user sees why the tap did nothing.
        onResumed()
        if (!restrictionsRepository.canSaveDateInteraction()) {
            return
        }
        viewModelScope.launch {
            val proposalFound = dateAtEightPairsRepository.acceptDate(uuid)
            // Navigation happens only when acceptDate reports that the proposal was found.
            if (proposalFound) {
                navigationManager.navigate(NavigationIntent.OpenDateAtEightProposal(uuid, false, false))
            }
        }
    }

    fun reject(uuid: String) {
        onResumed()
        if (!restrictionsRepository.canSaveDateInteraction()) {
            return
        }
        viewModelScope.launch {
            // The outcome is ignored; any list change has to come from the repository flows.
            dateAtEightPairsRepository.rejectDate(uuid)
        }
    }

    fun onResumed() {
        if (restrictionsRepository.canSaveDateInteraction()) {
            toastsManager.hideToast()
        } else {
            // With no blocked name, the toast gets an empty string.
            val friendName = restrictionsRepository.blockedDateInteractionName().orEmpty()
            toastsManager.showToast(ToastIntent.DateAtEightUnfinishedProposal(friendName))
        }
    }

    fun onPaused() {
        toastsManager.hideToast()
    }

    /**
     * The permission is read before onResumed updates the toast, and that earlier value is what
     * gets returned.
     */
    fun canOpenProposal(): Boolean {
        val canSave = restrictionsRepository.canSaveDateInteraction()
        onResumed()
        return canSave
    }

    fun refresh() {
        // Ignored while any load or cancel is running, since all of them share loadingMembers.
        if (_uiState.value.loadingMembers) {
            return
        }
        val tab = _uiState.value.activeTab
        _uiState.update { it.copy(loadingMembers = true) }
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            loadMembers(tab)
            // There is no tab check here, because a tab switch cancels this job through loadJob
            // before starting its own.
            _uiState.update { it.copy(loadingMembers = false) }
        }
    }

    fun openProfile(user: DateAtEightPairedUser) {
        onResumed()
        // Asks again after onResumed. When blocked, only the toast appears and no event or
        // navigation follows.
        if (restrictionsRepository.canSaveDateInteraction()) {
            profileClicked()
            navigationManager.navigate(
                NavigationIntent.MemberProfile(
                    member = user.toICMember(),
                    likeSource = if (user.activityType == DateActivityType.COFFEE) {
                        LikeSource.DateAtEightCoffee
                    } else {
                        LikeSource.DateAtEightDrinks
                    }
                )
            )
        }
    }

    fun cancelProposal(proposalUuid: String) {
        // Shares loadingMembers with loading, so a cancel is dropped during a load and a refresh
        // is dropped during a cancel.
        if (_uiState.value.loadingMembers) {
            return
        }
        _uiState.update { it.copy(loadingMembers = true) }
        viewModelScope.launch {
            dateAtEightPairsRepository.cancelDateProposal(proposalUuid)
            _uiState.update { it.copy(loadingMembers = false) }
        }
    }
}
