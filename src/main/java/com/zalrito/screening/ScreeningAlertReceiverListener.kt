/*
 * Callback that ScreeningAlertReceiver invokes on its context with each parsed screening alert.
 */
package com.zalrito.screening

import com.zalrito.shared.models.registering.ShowScreeningAlertEvent

interface ScreeningAlertReceiverListener {
    fun processScreeningAlert(screeningAlert: ShowScreeningAlertEvent)
}
