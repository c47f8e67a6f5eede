/*
 * Holds unmatch alert text; unmatch_button becomes positiveButton and close_button becomes
 * negativeButton, while title and description keep their names.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class UnmatchAlertTranslation(
    val title: String,
    val description: String,
    @SerializedName("unmatch_button") val positiveButton: String,
    @SerializedName("close_button") val negativeButton: String
)
