/*
 * Gson request body carrying token, trigger and iap strings under JSON keys of the same names.
 */
package com.zalrito.shared.models.registering

import com.google.gson.annotations.SerializedName

data class SubmitAlternativeReceiptRequest(
    @SerializedName("token")
    val token: String,
    @SerializedName("trigger")
    val trigger: String,
    @SerializedName("iap")
    val iap: String
)
