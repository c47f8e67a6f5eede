/*
 * Runs an enrolment flow for a date activity. It picks the next step (explanation, push permission
 * or time choice) from the explanation flag, the app notification permission and the account push
 * setting. It then collects an activity time and a neighbourhood, and submits them through the
 * enrol use case. All screen data sits in one EnrollmentState flow, and each method changes it
 * with copy inside update, so the UI only observes uiState. submitEnrolment sets loading before
 * enroll's coroutine reads the chosen time, and the branches in enroll clear loading when they
 * finish.
 */
package com.zalrito.dateateight.enrolment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.dateateight.domain.usecases.AccountPushSettingUseCase
import com.zalrito.dateateight.domain.usecases.EnrollInDateUseCase
import com.zalrito.dateateight.domain.usecases.NotificationsPermissionStateUseCase
import com.zalrito.dateateight.domain.usecases.ShouldShowExplanationUseCase
import com.zalrito.graphql.type.DateActivityType
import com.zalrito.me.MeRepository
import com.zalrito.places.PlacesHelper
import com.zalrito.shared.Result
import com.zalrito.shared.models.translations.DateAtEightTranslation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DateAtEightEnrolmentViewModel(
    private val shouldShowExplanationUseCase: ShouldShowExplanationUseCase,
    private val notificationsPermissionStateUseCase: NotificationsPermissionStateUseCase,
    private val accountPushSettingUseCase: AccountPushSettingUseCase,
    private val enrollInDateUseCase: EnrollInDateUseCase,
    val translations: DateAtEightTranslation,
    val meRepository: MeRepository,
    private val analyzer: AnalyzerTool
) : ViewModel() {

    private val _uiState: MutableStateFlow<EnrollmentState>
    val uiState: StateFlow<EnrollmentState>

    /**
     * Makes the NotificationsEnabled analytics event fire at most once for each view model
     * instance, even when both enableAccountPush and the screen report success.
     */
    private var notificationsEnabledLogged = false

    /**
     * The use case runs once, on first access, and initialStep and checkNotificationState then
     * reuse that value, so later changes to it are not seen.
     */
    private val showExplanation by lazy { shouldShowExplanationUseCase() }

    init {
        // The city comes from the current profile and falls back to "unknown" when there is no
        // profile or no city; searchNeighbourhood later puts this city in front of each query.
        _uiState = MutableStateFlow(
            EnrollmentState(
                city = meRepository.currentMe()?.city ?: "unknown",
            )
        )
        uiState = _uiState.asStateFlow()
    }

    fun close() {
        _uiState.update {
            // Clears only the chosen time and the account prompt; the neighbourhood and
            // predictions stay.
            it.copy(time = null, showAccountPushPrompt = false)
        }
    }

    /**
     * Unlike handleStepAfterExplanation, this also stores the permission state, and it shows the
     * account prompt whenever the account setting is off. For example, permission allowed with the
     * account off gives PushPermission with the prompt on, and permission denied with the account
     * on gives PushPermission with the prompt off.
     */
    fun checkNotificationState(): EnrollmentState.EnrollmentStep {
        if (showExplanation) {
            return EnrollmentState.EnrollmentStep.Explanation
        }
        val permissionState = notificationsPermissionStateUseCase()
        _uiState.update { it.copy(notificationsState = permissionState) }

        val pushSettingEnabled = accountPushSettingUseCase.isEnabled
        val appPushPermissionEnabled = notificationsPermissionStateUseCase.isAllowed
        val pushEnabled = pushSettingEnabled && appPushPermissionEnabled

        return if (pushEnabled) {
            _uiState.update { it.copy(showAccountPushPrompt = false) }
            EnrollmentState.EnrollmentStep.Time
        } else {
            _uiState.update { it.copy(showAccountPushPrompt = !pushSettingEnabled) }
            EnrollmentState.EnrollmentStep.PushPermission
        }
    }

    fun enableAccountPush(callback: () -> Unit) {
        viewModelScope.launch {
            val success: Boolean = accountPushSettingUseCase.enable()

            // The prompt is hidden even when enabling fails, but the callback runs only on
            // success.
            _uiState.update {
                it.copy(showAccountPushPrompt = false)
            }

            if (success) {
                notificationsEnabled()
                callback()
            }
        }
    }

    private fun enroll() {
        viewModelScope.launch {
            // The time is read inside the coroutine, so the value current when it starts is sent.
            val time = uiState.value.time
            if (time == null) {
                _uiState.update { it.copy(loading = false) }
                return@launch
            }

            // COFFEE is sent as "08:00:00" and DRINKS as "20:00:00"; UNKNOWN__ stops without
            // calling the use case.
            val timeString = when (time) {
                DateActivityType.COFFEE -> "08:00:00"
                DateActivityType.DRINKS -> "20:00:00"
                DateActivityType.UNKNOWN__ -> {
                    _uiState.update { it.copy(loading = false) }
                    return@launch
                }
            }

            val neighbourhood = uiState.value.neighbourhood
            val result = enrollInDateUseCase(
                activityType = time,
                activityTime = timeString,
                neighbourhood = neighbourhood
            )

            when (result) {
                is Result.Success -> {
                    // A Success carries a Boolean, and the Complete event is logged only when it
                    // is true, while loading is cleared in both cases.
                    val success = result.data
                    if (success) {
                        log(AnalyzerEventNames.DateAtEight.Complete)
                    }
                    _uiState.update {
                        it.copy(loading = false)
                    }
                }
                is Result.Error -> {
                    _uiState.update {
                        it.copy(loading = false)
                    }
                }
            }
        }
    }

    fun selectTime(time: DateActivityType) {
        _uiState.update { it.copy(time = time) }
    }

    fun continueFromTime() {
        // Returns without logging when no time is selected.
        val type = uiState.value.time?.rawValue?.lowercase() ?: return
        log(AnalyzerEventNames.DateAtEight.ActivityContinue, mapOf("activity" to type))
    }

    fun continueFromExplanation(): EnrollmentState.EnrollmentStep {
        log(AnalyzerEventNames.DateAtEight.ExplainerContinue)
        return handleStepAfterExplanation()
    }

    fun notificationsEnabled() {
        if (notificationsEnabledLogged) return
        notificationsEnabledLogged = true
        log(AnalyzerEventNames.DateAtEight.NotificationsEnabled)
    }

    private fun log(event: AnalyzerEventNames.DateAtEight, params: Map<String, String>? = null) {
        analyzer.logEvent(event.value, params)
    }

    /**
     * Permission is checked first. Allowed with the account on goes to Time; allowed with the
     * account off shows the prompt; when not allowed, the prompt stays hidden whatever the account
     * setting is.
     */
    fun handleStepAfterExplanation(): EnrollmentState.EnrollmentStep {
        val accountPushEnabled = accountPushSettingUseCase.isEnabled
        val permissionEnabled = notificationsPermissionStateUseCase.isAllowed
        return if (permissionEnabled) {
            if (accountPushEnabled) {
                EnrollmentState.EnrollmentStep.Time
            } else {
                _uiState.update { it.copy(showAccountPushPrompt = true) }
                EnrollmentState.EnrollmentStep.PushPermission
            }
        } else {
            _uiState.update { it.copy(showAccountPushPrompt = false) }
            EnrollmentState.EnrollmentStep.PushPermission
        }
    }

    fun searchNeighbourhood(query: String) {
        // A blank query keeps its raw text, empties the predictions and ends the searching state
        // without calling Places.
        if (query.isBlank()) {
            with(uiState.value) {
                _uiState.update {
                    copy(
                        neighbourhood = query,
                        cities = emptyList(),
                        searchingNeighbourhood = false
                    )
                }
            }
            return
        }
        with(uiState.value) {
            _uiState.update { copy(neighbourhood = query, searchingNeighbourhood = true) }
            // The Places query joins the stored city and the typed text, so city "Leeds" and query
            // "Hyde" give "Leeds, Hyde".
            PlacesHelper.getPlaceNeighbourhoodPredictions(
                query = "$city, $query"
            ) { predictions ->
                // Ignore results for a query that has since been replaced
                _uiState.update {
                    // The callback may arrive after newer input, so predictions are stored only
                    // when the stored neighbourhood still equals this query.
                    if (it.neighbourhood == query) {
                        it.copy(
                            cities = predictions,
                            searchingNeighbourhood = false
                        )
                    } else {
                        it
                    }
                }
            }
        }
    }

    fun selectNeighbourhood(
        value: AutocompletePrediction?
    ) {
        // Only a non-null selection closes the Places session with its place id; a null selection
        // sets the neighbourhood to an empty string.
        value?.placeId?.let {
            PlacesHelper.closeSession(it)
        }
        _uiState.update {
            it.copy(
                neighbourhood = value?.getPrimaryText(null)?.toString().orEmpty(),
                cities = emptyList()
            )
        }
    }

    /**
     * Logs the CityChangeError event and then raises the warning flag, which hideCityWarning
     * clears.
     */
    fun showCityWarning() {
        log(AnalyzerEventNames.DateAtEight.CityChangeError)
        _uiState.update { it.copy(cityWarning = true) }
    }

    fun hideCityWarning() {
        _uiState.update { it.copy(cityWarning = false) }
    }

    /**
     * When no explanation is needed, this uses the same rules as leaving the explanation.
     */
    fun initialStep(): EnrollmentState.EnrollmentStep {
        if (showExplanation) {
            return EnrollmentState.EnrollmentStep.Explanation
        }
        return handleStepAfterExplanation()
    }

    fun submitEnrolment() {
        // While a submission is loading, further taps are ignored, so the use case is not called
        // twice.
        if (_uiState.value.loading) return
        _uiState.update {
            it.copy(loading = true)
        }
        enroll()
    }

}
