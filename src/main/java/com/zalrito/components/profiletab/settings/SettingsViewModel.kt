/*
 * Holds the settings screen's state: loadSettings and hideAccount run their use cases in
 * viewModelScope and publish a loading Event, then a success or error Event, to LiveData that the
 * UI observes. saveField and savePushToken launch their use cases without exposing any outcome.
 * The prompt and label getters read whatever settings Event is currently held, so they fall back
 * until loadSettings has produced data.
 */
package com.zalrito.components.profiletab.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.profiletab.settings.domain.usecases.GetSettingsUseCase
import com.zalrito.components.profiletab.settings.domain.usecases.HideAccountUseCase
import com.zalrito.components.profiletab.settings.domain.usecases.SavePushTokenUseCase
import com.zalrito.components.profiletab.settings.domain.usecases.SaveSettingsFieldUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICSession
import com.zalrito.shared.pojo.ICSettingsResponse
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class SettingsViewModel(
    private val getSettingsUseCase: GetSettingsUseCase,
    private val saveSettingsUseCase: SaveSettingsFieldUseCase,
    private val hideAccountUseCase: HideAccountUseCase,
    private val savePushTokenUseCase: SavePushTokenUseCase
) : ViewModel(), KoinComponent {

    private val _settings = MutableLiveData<Event<ICSettingsResponse>>()
    val settings = _settings
    private val _session = MutableLiveData<Event<ICSession>>()
    val session = _session

    fun loadSettings() {
        viewModelScope.launch {
            _settings.postValue(Event.loading())
            // On failure the use case exception is wrapped in a kotlin Error before it is handed
            // to the Event.
            when (val result = getSettingsUseCase()) {
                is Result.Success -> settings.value = Event.success(result.data)
                is Result.Error -> settings.value = Event.error(Error(result.exception), null)
            }
        }
    }

    fun saveField(key: String, value: String?) {
        viewModelScope.launch {
            // A null value is saved as an empty string, and the use case result is discarded.
            saveSettingsUseCase(key, value.orEmpty())
        }
    }

    fun savePushToken(value: String) {
        viewModelScope.launch {
            savePushTokenUseCase(value)
        }
    }

    fun hideAccount() {
        viewModelScope.launch {
            _session.postValue(Event.loading())
            // The outcome of hiding the account is reported as an ICSession on session, separate
            // from settings.
            when (val result = hideAccountUseCase()) {
                is Result.Success -> session.value = Event.success(result.data)
                is Result.Error -> session.value = Event.error(Error(result.exception), null)
            }
        }
    }

    /**
     * Each of these getters returns an empty string while no settings data is held;
     * getLogoutReminder has no fallback and yields null in that case.
     */
    fun getHidePrompt() = _settings.value?.data?.hidePrompt ?: ""
    fun getLogoutPrompt() = _settings.value?.data?.logoutPrompt ?: ""
    fun getLogoutReminder(type: String) = _settings.value?.data?.getLogoutReminder(type)
    fun getYesLabel() = _settings.value?.data?.yesLabel ?: ""
    fun getNoLabel() = _settings.value?.data?.noLabel ?: ""
    fun getPermisionRequiredLabel() = _settings.value?.data?.permissionRequiredLabel ?: ""
    fun getLocationPermissionLabel() = _settings.value?.data?.locationPermissionLabel ?: ""
}
