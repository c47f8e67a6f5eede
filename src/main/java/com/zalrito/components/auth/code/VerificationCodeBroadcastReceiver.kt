/*
 * Catches the SMS Retriever broadcast and passes the text of a retrieved message on to in-app
 * listeners through LocalBroadcastManager, using action FILTER with the text under ARG_CONTENT. It
 * drops any other action, a missing or non-success status, a non-String message and a blank
 * message.
 */
package com.zalrito.components.auth.code

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class VerificationCodeBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val bundle = intent.extras!!

            // The safe cast gives null for a missing or wrong-type status, and a null statusCode
            // falls to the else branch.
            val status: Status? = bundle.get(SmsRetriever.EXTRA_STATUS) as? Status
            val statusCode = status?.statusCode

            when (statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val smsMessageObject = bundle.get(SmsRetriever.EXTRA_SMS_MESSAGE)

                    val smsMessage = if (smsMessageObject is String) smsMessageObject else null

                    if (!smsMessage.isNullOrBlank() && context != null) {
                        // Context is needed for LocalBroadcastManager, so nothing is forwarded
                        // when it is null.
                        val localIntent = Intent(FILTER)
                        localIntent.putExtra(ARG_CONTENT, smsMessage)
                        LocalBroadcastManager
                            .getInstance(context)
                            .sendBroadcast(localIntent)
                    }
                }
                else -> return
            }
        }
    }

    companion object {
        /**
         * Local listeners must register for this action and read the message from ARG_CONTENT.
         */
        const val FILTER = "com.zalrito.components.auth.code"
        const val ARG_CONTENT = "arg-content"
    }
}
