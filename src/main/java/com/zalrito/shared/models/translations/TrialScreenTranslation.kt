/*
 * Holds trial screen text: title keeps its JSON name, and benefit_items becomes a map of strings.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class TrialScreenTranslation(
    val title: String,
    @SerializedName("benefit_items") val benefitItems: Map<String, String>
)
