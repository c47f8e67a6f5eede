/*
 * Holds payment confirmation screen texts read by Gson; unannotated properties match JSON keys by
 * name.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class PaymentConfirmationScreenTranslation(
    val header: String,
    val title: String,
    val text: String,
    val subtitle: String,
    val tos: String,
    @SerializedName("primary_button")
    val button: String
)
