/*
 * Describes one country's phone code, filled by Gson from snake_case keys, and checks input
 * against an optional pattern.
 */
package com.zalrito.shared.models.intro

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ICPhoneCode2(val country: String, @SerializedName("country_code") val countryCode: String,
                   @SerializedName("phone_code") val code: String, val regex: String?) : Parcelable {
    // Without a regex every value is accepted
    fun isValid(value: String): Boolean {
        return if (regex != null) {
            // Compiles the pattern on every call and requires the whole value to match, not a
            // substring.
            Regex(regex).matches(value)
        } else {
            true
        }
    }
}
