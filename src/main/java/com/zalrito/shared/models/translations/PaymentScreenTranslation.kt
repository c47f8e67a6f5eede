/*
 * Wraps the confirmation texts, which Gson reads from the payment_confirmation object.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class PaymentScreenTranslation(
    @SerializedName("payment_confirmation")
    val confirmation: PaymentConfirmationScreenTranslation
)
