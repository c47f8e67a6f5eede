/*
 * Pushes alerts through a shared flow with no replay or buffer, so emit waits for active
 * collectors and an alert sent while none are collecting is lost.
 */
package com.zalrito.components.alerts

import com.zalrito.shared.pojo.ICAlert
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class AlertsServiceImpl : AlertsService {

    private val _currentAlert = MutableSharedFlow<ICAlert>()
    override val currentAlert: SharedFlow<ICAlert> = _currentAlert

    override suspend fun updateCurrentAlert(newAlert: ICAlert) {
        _currentAlert.emit(newAlert)
    }
}
