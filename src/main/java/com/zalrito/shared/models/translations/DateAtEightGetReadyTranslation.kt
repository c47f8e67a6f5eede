/*
 * Holds the get-ready screen text; button is read from the close_button_text key.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class DateAtEightGetReadyTranslation(
    val title: String,
    val description: String,
    @SerializedName("close_button_text")
    val button: String,
)
