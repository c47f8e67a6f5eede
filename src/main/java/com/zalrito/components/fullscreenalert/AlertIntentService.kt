/*
 * Runs the open-alert call for one alert id in the background. Callers enqueue the id as an intent
 * extra, and JobIntentService hands it to onHandleWork on a worker thread. That thread then blocks
 * until the injected use case finishes on the IO scope. onDestroy cancels the shared job, which
 * stops any call still running.
 */
package com.zalrito.components.fullscreenalert

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.zalrito.components.fullscreenalert.domain.AlertOpenUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AlertIntentService : JobIntentService(), KoinComponent {

    companion object {
        const val ARG_ALERT_ID = "arg-alert-id"

        fun enqueueWork(context: Context, alertId: String) {
            val intent = Intent()
            intent.putExtra(ARG_ALERT_ID, alertId)
            // Every enqueue uses job id 1, since JobIntentService expects one fixed id per service
            // class.
            enqueueWork(context, AlertIntentService::class.java, 1, intent)
        }
    }

    private val alertOpenUseCase: AlertOpenUseCase by inject()

    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    override fun onHandleWork(intent: Intent) {
        onHandleIntent(intent)
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    // Opens the alert on the IO scope and waits for it to finish.
    private fun onHandleIntent(intent: Intent?) {
        // If the intent or its alert id extra is missing, the work item finishes without doing
        // anything.
        intent?.getStringExtra(ARG_ALERT_ID)?.let { alertId ->
            runBlocking {
                // Joining keeps onHandleWork from returning early, because JobIntentService treats
                // the work as done once it returns.
                scope.launch {
                    alertOpenUseCase.invoke(alertId)
                }.join()
            }
        }
    }
}
