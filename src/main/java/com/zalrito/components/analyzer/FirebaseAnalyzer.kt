/*
 * Sends analytics events and user properties to Firebase Analytics. Event names are rewritten into
 * lowercase underscore form and also copied into ITEM_NAME. Registration events get the item
 * category "registration_flow" and all other events get "approved_flow". User data goes through
 * setUserId and setUserProperty, keyed by AnalyzerPropertyNames.User values. Every call fetches
 * FirebaseAnalytics.getInstance(context), and the class keeps no state beyond the context.
 */
package com.zalrito.components.analyzer

import android.content.Context
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalrito.shared.pojo.ICUser
import org.json.JSONObject

class FirebaseAnalyzer(private val context: Context) : AnalyzerTool() {

    /**
     * normalizedEventName lowercases before its replacements, so its capitalized "Registration - "
     * pattern cannot match there. This wrapper substitutes it first. For example, "Registration -
     * Phone screen" becomes "reg_Phone screen", then "reg_phone screen", then "reg_phone " once
     * "screen" is dropped, and finally "reg_phone".
     */
    private fun normalizedRegisteringEventName(input: String): String {
        return normalizedEventName(input.replace("Registration - ", "reg_"))
    }

    /**
     * Lowercasing comes first, so every pattern is written in lowercase. "screening" is removed
     * before "screen" so that no "ing" is left behind. Two passes of "__" fully collapse runs of
     * up to four underscores. For example, "Navigate to (Profile) screen" becomes
     * "nav_to_(profile)_", then "nav_to_profile_", then "nav_to_profile".
     */
    private fun normalizedEventName(input: String): String {
        return input.lowercase()
                .replace("Registration - ", "reg_")
                .replace("navigate", "nav")
                .replace("explanation", "expl")
                .replace("hide me from members outside this age range", "hide out age range")
                .replace("screening", "")
                .replace("screen", "")
                .replace(" ", "_")
                .replace("/", "_")
                .replace("-", "_")
                .replace("'", "_")
                .replace("(", "")
                .replace(")", "")
                .replace("...", "_")
                .replace("__", "_")
                .replace("__", "_")
                .trimEnd('_')
    }

    /**
     * Converting an empty JSONObject yields an empty Bundle, which is then filled. The name is
     * normalized twice, once for ITEM_NAME and once for the event, with the same result both
     * times.
     */
    override fun logEvent(name: AnalyzerEventNames.Registration) {
        convertJsonToBundle(JSONObject()).also { params ->
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "registration_flow")
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, normalizedRegisteringEventName(name.value))
            FirebaseAnalytics.getInstance(context).logEvent(normalizedRegisteringEventName(name.value), params)
        }
    }

    /**
     * Delegates to the String overload, so approved events get the "approved_flow" category and
     * the same normalization.
     */
    override fun logEvent(name: AnalyzerEventNames.Approved, params: Map<String, String>?) {
        logEvent(name.value, params)
    }

    override fun logEvent(name: String, params: Map<String, String>?) {
        Bundle().also { bundle ->
            params?.forEach {
                // Null or blank values are dropped rather than sent as empty strings, and a null
                // map adds nothing.
                if (!it.value.isNullOrBlank()) {
                    bundle.putString(it.key, it.value)
                }
            }
            // These keys are written after the caller's entries, so they overwrite any caller
            // parameter with the same key.
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "approved_flow")
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, normalizedEventName(name))
            FirebaseAnalytics.getInstance(context).logEvent(normalizedEventName(name), bundle)
        }
    }

    /**
     * Null fields are sent as "" rather than left unchanged. The name joins both parts with a
     * space, so firstName "Ana" with a null lastName gives "Ana ".
     */
    override fun assignUser(userId: String?, gender: String?, nationality: String?,
                            education: String?, industry: String?, job: String?, firstName: String?, lastName: String?) {
        FirebaseAnalytics.getInstance(context).setUserId(userId)
        FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Gender.value, gender ?: "")
        FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Nationality.value, nationality ?: "")
        FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Education.value, education ?: "")
        FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Industry.value, industry ?: "")
        FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Job.value, job ?: "")
        FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Name.value, "${firstName ?: ""} ${lastName ?: ""}")
    }

    /**
     * A null user clears the id and sets every property to "", including DOB, which the non-null
     * branch does not set.
     */
    override fun assignUser(user: ICUser?, rank: String?) {
        if (user != null) {
            FirebaseAnalytics.getInstance(context).setUserId(user.id)
            // When signup is null, nothing is sent, so any earlier SignupDate stays in place.
            if (user.signup != null) {
                FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.SignupDate.value, user.signup!!)
            }
            // subscribe equal to 1 gives "true", and any other value gives "false".
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Subscribed.value, (user.subscribe == 1).toString())
            // PushAllowed is "true" only when system notifications are enabled and user.push is 1.
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.PushAllowed.value, (user.push == 1).toString())
            } else {
                FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.PushAllowed.value, "false")
            }
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Gender.value, user.genderString)
            // A null age is reported as "0".
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Age.value, (user.age?.toInt() ?: 0).toString())
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Nationality.value, user.nationality)
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Education.value, user.education)
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Industry.value, user.industry)
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.PermissionPlan.value, user.permission?.name)
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.PaymentPlan.value, user.plan?.name)
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Rank.value, rank)
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Job.value, user.job_title)
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Name.value, "${user.firstname} ${user.lastname}")
        } else {
            FirebaseAnalytics.getInstance(context).setUserId(null)
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.SignupDate.value, "")
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Subscribed.value, "")
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.PushAllowed.value, "")
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Gender.value, "")
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Age.value, "")
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Nationality.value, "")
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Education.value, "")
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Industry.value, "")
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.PermissionPlan.value, "")
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.PaymentPlan.value, "")
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Rank.value, "")
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.DOB.value, "")
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Job.value, "")
            FirebaseAnalytics.getInstance(context).setUserProperty(AnalyzerPropertyNames.User.Name.value, "")
        }
    }

    /**
     * Does nothing for this back end.
     */
    override fun incrementUserProperty(name: AnalyzerPropertyNames.User) {}

    /**
     * A null value is ignored and the previous property stays, unlike assignUser, which sends ""
     * for null fields.
     */
    override fun updateUser(name: AnalyzerPropertyNames.User, value: String?) {
        if (value != null) {
            FirebaseAnalytics.getInstance(context).setUserProperty(name.value, value)
        }
    }

    companion object {
        /**
         * Builds a new FirebaseAnalyzer on each call, and no instance is cached.
         */
        fun getInstance(context: Context) = FirebaseAnalyzer(context)
    }
}
