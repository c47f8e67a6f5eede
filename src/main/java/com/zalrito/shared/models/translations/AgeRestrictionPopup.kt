/*
 * Holds one age-restriction popup's text, parsed by Gson from snake_case keys; only the secondary
 * button is typed nullable.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class AgeRestrictionPopup(
    val title: String,
    val message: String,
    @SerializedName(value = "primary_button_text")
    val primaryButton: String,
    @SerializedName(value = "secondary_button_text")
    val secondaryButton: String?
)
