/*
 * Sends analytics events and user properties to the Amplitude SDK and repeats most of them to
 * FirebaseAnalyzer. Event logging and property increments run only while isEnabled reads true from
 * the stored session. User assignment and single-property updates are not gated by that flag.
 * Approved events go through the string overload. User data comes either as loose fields or as an
 * ICUser, and a null ICUser blanks the stored profile.
 */
package com.zalrito.components.analyzer

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.zalrito.shared.pojo.ICUser
import com.zalrito.shared.storage.ICSessionStorage
import org.json.JSONObject

class AmplitudeAnalyzer(private val context: Context) : AnalyzerTool() {

    /**
     * Obtained once at construction; every mirrored call below goes through this one instance.
     */
    private val firebaseAnalyzer = FirebaseAnalyzer.getInstance(context)

    /**
     * Initialises the Amplitude singleton when this analyzer is built, before any method below
     * calls Amplitude.getInstance().
     */
    init {
        Amplitude.getInstance().initialize(
            context,
            "YOUR_AMPLITUDE_API_KEY"
        )
    }

    /**
     * When disabled, neither Amplitude nor Firebase receives the event; when enabled, Amplitude
     * gets it with the empty property object from objectFor.
     */
    override fun logEvent(name: AnalyzerEventNames.Registration) {
        if (isEnabled()) {
            val props = objectFor(name)
            Amplitude.getInstance().logEvent(name.value, props)

            firebaseAnalyzer.logEvent(name)
        }
    }

    override fun logEvent(name: AnalyzerEventNames.Approved, params: Map<String, String>?) {
        // Routing through the string overload gives Approved events the same gating and
        // blank-value filtering.
        logEvent(name.value, params)
    }

    override fun logEvent(name: String, params: Map<String, String>?) {
        if (isEnabled()) {
            val objProps = JSONObject()
            // A null params map yields an empty property object; blank or null values are dropped,
            // so {"a":"x","b":" "} becomes {"a":"x"}.
            params?.entries?.forEach {
                if (!it.value.isNullOrBlank()) {
                    objProps.put(it.key, it.value)
                }
            }
            Amplitude.getInstance().logEvent(name, objProps)

            // Firebase receives the original params map, not the filtered JSON.
            firebaseAnalyzer.logEvent(name, params)
        }
    }

    /**
     * Not gated by isEnabled; null fields are stored as empty strings, so they overwrite earlier
     * values rather than leaving them.
     */
    override fun assignUser(userId: String?, gender: String?, nationality: String?,
                            education: String?, industry: String?, job: String?, firstName: String?, lastName: String?) {
        Amplitude.getInstance().setUserId(userId)

        val json = JSONObject()
        json.put(AnalyzerPropertyNames.User.Gender.value, gender ?: "")
        json.put(AnalyzerPropertyNames.User.Nationality.value, nationality ?: "")
        json.put(AnalyzerPropertyNames.User.Education.value, education ?: "")
        json.put(AnalyzerPropertyNames.User.Industry.value, industry ?: "")
        json.put(AnalyzerPropertyNames.User.Job.value, job ?: "")
        // Missing parts leave a stray space, e.g. firstName "Ana" with null lastName gives "Ana ".
        json.put(AnalyzerPropertyNames.User.Name.value, "${firstName ?: ""} ${lastName ?: ""}")
        Amplitude.getInstance().setUserProperties(json)

        firebaseAnalyzer.assignUser(userId, gender, nationality, education, industry, job, firstName, lastName)
    }

    /**
     * Registration events carry no properties of their own.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun objectFor(name: AnalyzerEventNames.Registration): JSONObject = JSONObject()

    override fun incrementUserProperty(name: AnalyzerPropertyNames.User) {
        if (isEnabled()) {
            // Adds 1 to the Amplitude user property; this call is not mirrored to Firebase.
            val identify = Identify()
                .add(name.value, 1)
            Amplitude.getInstance().identify(identify)
        }
    }

    override fun assignUser(user: ICUser?, rank: String?) {
        if (user != null) {
            Amplitude.getInstance().setUserId(user.id)

            val json = JSONObject()
            user.signup?.let { json.put(AnalyzerPropertyNames.User.SignupDate.value, it) }
            json.put(AnalyzerPropertyNames.User.Subscribed.value, user.subscribe == 1)
            // PushAllowed is true only when system notifications are enabled and user.push is 1;
            // otherwise it is false.
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                json.put(
                    AnalyzerPropertyNames.User.PushAllowed.value,
                    user.push == 1
                )
            } else {
                json.put(AnalyzerPropertyNames.User.PushAllowed.value, false)
            }
            json.put(AnalyzerPropertyNames.User.Gender.value, user.genderString)
            // A null age is stored as 0.
            json.put(AnalyzerPropertyNames.User.Age.value, user.age?.toInt() ?: 0)
            json.put(AnalyzerPropertyNames.User.Nationality.value, user.nationality)
            json.put(AnalyzerPropertyNames.User.Education.value, user.education)
            json.put(AnalyzerPropertyNames.User.Industry.value, user.industry)
            // Android's JSONObject.put with a null value removes the key, so a missing permission
            // or plan leaves that property out of the update.
            json.put(AnalyzerPropertyNames.User.PermissionPlan.value, user.permission?.name)
            json.put(AnalyzerPropertyNames.User.PaymentPlan.value, user.plan?.name)
            json.put(AnalyzerPropertyNames.User.Rank.value, rank ?: "")
            json.put(AnalyzerPropertyNames.User.Job.value, user.job_title)
            json.put(
                AnalyzerPropertyNames.User.Name.value,
                "${user.firstname} ${user.lastname}"
            )

            Amplitude.getInstance().setUserProperties(json)
        } else {
            // A null user clears the Amplitude user id and overwrites each property with an empty
            // string, or 0 for Age; this branch also blanks DOB, which the other branch never
            // sets.
            Amplitude.getInstance().setUserId(null)

            val json = JSONObject()
            json.put(AnalyzerPropertyNames.User.SignupDate.value, "")
            json.put(AnalyzerPropertyNames.User.Subscribed.value, "")
            json.put(AnalyzerPropertyNames.User.PushAllowed.value, "")
            json.put(AnalyzerPropertyNames.User.Gender.value, "")
            json.put(AnalyzerPropertyNames.User.Age.value, 0)
            json.put(AnalyzerPropertyNames.User.Nationality.value, "")
            json.put(AnalyzerPropertyNames.User.Education.value, "")
            json.put(AnalyzerPropertyNames.User.Industry.value, "")
            json.put(AnalyzerPropertyNames.User.PermissionPlan.value, "")
            json.put(AnalyzerPropertyNames.User.PaymentPlan.value, "")
            json.put(AnalyzerPropertyNames.User.Rank.value, "")
            json.put(AnalyzerPropertyNames.User.DOB.value, "")
            json.put(AnalyzerPropertyNames.User.Job.value, "")
            json.put(AnalyzerPropertyNames.User.Name.value, "")

            Amplitude.getInstance().setUserProperties(json)
        }

        // Mirrored in both branches, including the null-user case.
        firebaseAnalyzer.assignUser(user, rank)
    }

    override fun updateUser(name: AnalyzerPropertyNames.User, value: String?) {
        // A null value skips Amplitude entirely, yet Firebase is still called with that null.
        value?.let {
            JSONObject().apply {
                put(name.value, it)
            }.also {
                Amplitude.getInstance().setUserProperties(it)
            }
        }

        firebaseAnalyzer.updateUser(name, value)
    }

    /**
     * Defaults to enabled when there is no session or the flag is null.
     */
    fun isEnabled(): Boolean = ICSessionStorage.getInstance().session?.isAmplitudeEnabled ?: true
}
