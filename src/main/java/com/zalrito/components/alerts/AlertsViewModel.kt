/*
 * Relays the service's alert flow into LiveData for UI observers.
 */
package com.zalrito.components.alerts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalrito.shared.pojo.ICAlert

class AlertsViewModel(private val alertsServiceImpl: AlertsServiceImpl) : ViewModel() {
    val alerts = MutableLiveData<ICAlert>()

    /**
     * Collecting a shared flow never completes, hence the Nothing return. postValue allows calls
     * off the main thread, and only the latest alert is kept if several arrive before delivery.
     */
    suspend fun listenForAlerts(): Nothing {
        alertsServiceImpl.currentAlert.collect {
            alerts.postValue(it)
        }
    }
}
