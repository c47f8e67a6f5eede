/*
 * Describes one phone-entry slide read by Gson and parcelled through Parcelize; type, title and
 * submit are required, the rest nullable, and edit-action maps to editAction.
 */
package com.zalrito.shared.models.intro

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICFilterConfirmation
import kotlinx.parcelize.Parcelize

@Parcelize
data class ICPhoneSlide(val type: String, val title: String, val submit: String, val back: String?, val placeholder: String?,
                        val info: String?, val value: String?, @SerializedName("edit-action") val editAction: String?,
                        val error: String?, val resend: ICPhoneResend?, val confirmation: ICFilterConfirmation?) : Parcelable
