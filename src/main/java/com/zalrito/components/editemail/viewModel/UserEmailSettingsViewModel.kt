/*
 * Drives the email-settings screen by running the load and save use cases in viewModelScope and
 * publishing their progress as Event values on two LiveData streams. Each operation posts a
 * loading Event first, then one success or error Event depending on the Result branch. The two
 * streams are independent, so a load and a save can be in flight at the same time.
 */
package com.zalrito.components.editemail.viewModel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalrito.components.editemail.usecases.SaveUserEmailSettingsUseCase
import com.zalrito.components.editemail.usecases.UserEmailSettingsUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.models.profile.ICEditEmailData
import com.zalrito.shared.models.profile.ICEditEmailResponse

import kotlinx.coroutines.launch

class UserEmailSettingsViewModel(
    private val userEmailSettingsUseCase: UserEmailSettingsUseCase,
    private val saveUserEmailSettingsUSeCase: SaveUserEmailSettingsUseCase
) : ViewModel() {

    companion object {
        private const val TAG = "UserEmailSettingsViewModel"
    }

    /**
     * Observers get the loaded settings here. On failure the error Event carries null data.
     */
    val editEmail = MutableLiveData<Event<ICEditEmailResponse>>()
    val saveEditEmail = MutableLiveData<Event<Any?>>()

    fun loadEditEmailSettings() {
        viewModelScope.launch {
            editEmail.postValue(Event.loading())
            val result = userEmailSettingsUseCase.invoke()
            when (result) {
                is Result.Success -> {
                    editEmail.postValue(Event.success(result.data as ICEditEmailResponse))
                }
                is Result.Error -> {
                    editEmail.postValue(
                        Event.error(
                            Error(result.exception),
                            data = null
                        )
                    )
                }
            }
        }
    }

    fun saveEmailSettings(newSettings: ICEditEmailData) {
        // This is posted before the coroutine launches. The load path instead posts its loading
        // state inside the coroutine.
        saveEditEmail.postValue(Event.loading())
        viewModelScope.launch {
            val result = saveUserEmailSettingsUSeCase.invoke(newSettings.email,
                newSettings.receiveEmail,
                newSettings.receiveAnnouncements,
                newSettings.receivePromotions)
            when (result) {
                is Result.Success -> {
                    saveEditEmail.postValue(Event.success(result.data))
                }
                is Result.Error -> {
                    // Unlike the load path, the error Event forwards the Result's data rather than
                    // null. The exception is not wrapped in the Error; it is only logged below.
                    saveEditEmail.postValue(Event.error(Error(), data = result.data))
                    Log.d(TAG,result.exception.message.toString())
                }
            }
        }
    }
}
