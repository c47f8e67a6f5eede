package com.zalrito.components.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.main.domain.usecases.DeviceIdfaUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.storage.ICDataStorage
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * View Model for the Device APIs and Features
 */
class DeviceViewModel : ViewModel(), KoinComponent {

    private val deviceIdfaUseCase: DeviceIdfaUseCase by inject()
    private val _result: MutableLiveData<Event<ICServiceResponse?>> = MutableLiveData()

    fun sendIdfa(idfa: String?) {
        /**
         * @INFO
         * If this method is called and the idfa has already been sent, we need to fail silently
         * and not send it again
         */
        viewModelScope.launch {
            // A null idfa, or one equal to the stored ADID, returns before any event is posted, so
            // repeat calls produce nothing for observers.
            if (idfa == null || idfa == ICDataStorage.getInstance().lastKnownADID) {
                // no-op, we've already sent this, or it's null
                return@launch
            }
            _result.postValue(Event.loading())
            when (val result = deviceIdfaUseCase.invoke(idfa)) {
                is Result.Success -> {
                    // The ADID is stored only after success, so a failed send is retried on the
                    // next call with the same idfa.
                    _result.value = Event.success(result.data)
                    // if we've gotten here then we've sent the adid successfully
                    ICDataStorage.getInstance().lastKnownADID = idfa
                }
                is Result.Error -> {
                    // Errors carry the wrapped exception and no data.
                    _result.value = Event.error(Error(result.exception), null)
                }
            }
        }
    }

}
