/*
 * Holds an offer plan's old-price label and colours, read by Gson.
 */
package com.zalrito.shared.models.offers

import com.google.gson.annotations.SerializedName

data class ICOfferOldPriceTemplate(
    val label: String,
    val color: String,
    @SerializedName("text-color") val textColor: String
)
