/*
 * Exposes a stream of current alerts and a suspending call that pushes a new one.
 */
package com.zalrito.components.alerts

import com.zalrito.shared.pojo.ICAlert
import kotlinx.coroutines.flow.SharedFlow

interface AlertsService {
    val currentAlert: SharedFlow<ICAlert>

    suspend fun updateCurrentAlert(newAlert: ICAlert)
}
