/*
 * Wraps a reCAPTCHA tasks client. Construction starts the client setup and reports progress
 * through initCallback, and generateToken later runs a custom action to get a token. The client
 * field is written only by the setup success listener. Calls made before setup finishes, or after
 * it fails, get an empty string.
 */
package com.zalrito.components.captcha

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CaptchaValidationController(
    activity: Activity,
    key: String,
    private val initCallback: ((Boolean) -> Unit)?
) {

    private var recaptchaTasksClient: RecaptchaTasksClient? = null

    init {
        // Signals false before setup starts, and both setup outcomes later signal true, so true
        // means finished, not succeeded.
        initCallback?.invoke(false)
        val initTask: Task<RecaptchaTasksClient> =
            Recaptcha.getTasksClient(activity.application, key)
        initTask
            .addOnSuccessListener { client ->
                recaptchaTasksClient = client
                initCallback?.invoke(true)
            }
            .addOnFailureListener { e ->
                initCallback?.invoke(true)
                FirebaseCrashlytics.getInstance().recordException(
                    IllegalArgumentException("Can not initiate captcha task. Exception: " + e.localizedMessage)
                )
            }
    }

    fun generateToken(callback: ((String) -> Unit)?) {
        recaptchaTasksClient?.let {
            val saveUserBehaviorTask: Task<String> = it.executeTask(RecaptchaAction.custom("/v5/auth/request_sms_code"))
            saveUserBehaviorTask
                .addOnSuccessListener { phone -> callback?.invoke(phone) }
                .addOnFailureListener { e ->
                    callback?.invoke("")
                    FirebaseCrashlytics.getInstance().recordException(
                        IllegalArgumentException("Can not execute captcha task. Exception: " + e.localizedMessage)
                    )
                }
            return
        }
        // Reached while the client is still null, because setup is pending or has failed, so the
        // callback receives an empty string.
        callback?.invoke("")
    }
}
