/*
 * Holds star sign names and compatibility messages as string maps keyed by JSON object keys, plus
 * the compatibility section's title and footer.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class StarSignTranslation(
    @SerializedName("star_sign_names") val signNames: Map<String, String>,
    @SerializedName("star_sign_compatibility_messages") val signMessages: Map<String, String>,
    @SerializedName("star_sign_compatibility_footer") val compatibilityFooter: String,
    @SerializedName("star_sign_compatibility_title") val compatibilityTitle: String,
)
