/*
 * Holds the intro screen state: loadIntro fetches the intro through the use case into data, and
 * checkAgeIfRequired publishes an age result together with the sign-in flow that asked for it
 * through ageVerified and ageFlow, logging one analytics event per outcome. The age check reads
 * the loaded intro, so it only queries the age service after loadIntro has succeeded.
 * resetAgeCheck returns both age values to their idle state.
 */
package com.zalrito.components.auth.intro

import android.app.Activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.auth.intro.domain.usecases.GetIntroUseCase
import com.zalrito.service.age.AgeResult
import com.zalrito.service.age.AgeSignalsService
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.models.auth.ICSignInResponse
import com.zalrito.shared.pojo.ICIntro

import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

class IntroViewModel(
    val getIntroUseCase: GetIntroUseCase,
    val ageSignalsService: AgeSignalsService,
    val analyzer: AnalyzerTool
) : ViewModel(), KoinComponent {

    private val _data = MutableLiveData<Event<ICIntro?>>()

    val data: MutableLiveData<Event<ICIntro?>> = _data
    val ageVerified = MutableLiveData<AgeResult?>(null)
    val ageFlow = MutableLiveData(AgeFlow.None)
    val signIn = MutableLiveData<Event<ICSignInResponse?>>()

    fun loadIntro() {
        // A successfully loaded intro is kept, so later calls return without fetching again, while
        // an error, stored with null data, is fetched again.
        if (_data.value?.data != null) {
            // no need to reload
            return
        }
        viewModelScope.launch {
            _data.postValue(Event.loading())
            when (val result = getIntroUseCase()) {
                is Result.Success -> {
                    _data.value = Event.success(result.data)
                }
                is Result.Error -> {
                    _data.value = Event.error(Error(result.exception), null)
                }
            }
        }
    }

    fun checkAgeIfRequired(activity: Activity, flow: AgeFlow) {
        // If the restriction is not enabled, or no intro has loaded yet, the service is skipped
        // and the result is reported as AgeUnknown.
        if (_data.value?.data?.isAgeRestrictionEnabled() == true) {
            viewModelScope.launch {
                try {
                    val result = ageSignalsService.getAgeSignals(activity)
                    when (result) {
                        AgeResult.AgeInvalid -> analyzer.logEvent(AnalyzerEventNames.AgeSignals.AgePopupUnder18.value, null)
                        AgeResult.AgeValid -> analyzer.logEvent(AnalyzerEventNames.AgeSignals.AgePopupAbove18.value, null)
                        else -> analyzer.logEvent(AnalyzerEventNames.AgeSignals.NoAgePopup.value, null)
                    }
                    ageVerified.postValue(result)
                    ageFlow.postValue(flow)
                } catch (e: Exception) {
                    ageVerified.postValue(AgeResult.AgeUnknown)
                    ageFlow.postValue(flow)
                    analyzer.logEvent(AnalyzerEventNames.AgeSignals.NoAgePopup.value, null)
                }
            }
        } else {
            ageVerified.postValue(AgeResult.AgeUnknown)
            ageFlow.postValue(flow)
            analyzer.logEvent(AnalyzerEventNames.AgeSignals.AgeSignalsDisabled.value, null)
        }
    }

    override fun onCleared() {
        data.postValue(Event.success(null))
        super.onCleared()
    }

    /**
     * Null and None mean no check is pending, so observers can ignore these values until the next
     * checkAgeIfRequired.
     */
    fun resetAgeCheck() {
        ageVerified.postValue(null)
        ageFlow.postValue(AgeFlow.None)
    }

    enum class AgeFlow {
        None,
        Google,
        Phone,
        Invite,
        Login
    }
}
