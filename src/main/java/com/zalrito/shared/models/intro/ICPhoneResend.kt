/*
 * Holds nullable resend settings for a phone step; Gson maps the JSON key resend-now to resendNow.
 */
package com.zalrito.shared.models.intro

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ICPhoneResend(val action: String?, val interval: Int?, val attempts: Int?, val resend: String?,
                         @SerializedName("resend-now") val resendNow: String?) : Parcelable
