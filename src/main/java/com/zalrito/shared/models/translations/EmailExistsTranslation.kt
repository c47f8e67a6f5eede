/*
 * Four strings Gson maps from JSON; only primary_button and helper_text need renamed keys.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class EmailExistsTranslation(
    val title: String,
    val text: String,
    @SerializedName("primary_button")
    val primaryButton: String,
    @SerializedName("helper_text")
    val helperText: String
)
