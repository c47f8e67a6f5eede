/*
 * Wraps a signup phone reply whose JSON key blocked-confirmation fills an optional confirmation.
 */
package com.zalrito.shared.models.intro

import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICFilterConfirmation

data class ICSignupPhoneResponse(
        @SerializedName("blocked-confirmation") val blockedConfirmation: ICFilterConfirmation?)
