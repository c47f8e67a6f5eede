/*
 * Receives broadcasts with the screening action, unwraps the ShowScreeningAlertEvent stored under
 * ARG_DATA and hands it to the receiving context if that context implements
 * ScreeningAlertReceiverListener.
 */
package com.zalrito.screening

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalrito.shared.models.registering.ShowScreeningAlertEvent

class ScreeningAlertReceiver : BroadcastReceiver() {
    companion object {
        const val ACTION = "com.zalrito.action.screening"
        const val ARG_DATA = "arg-data"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != ACTION || !intent.hasExtra(ARG_DATA))
            return
        val event = intent.getParcelableExtra(ARG_DATA) as ShowScreeningAlertEvent?
            ?: return
        // If the context doesn't implement the listener, the event is silently dropped.
        val receiverListener = context as? ScreeningAlertReceiverListener
        receiverListener?.processScreeningAlert(event)
    }
}
