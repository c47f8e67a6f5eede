/*
 * Holds profile translations: a nested StarSignTranslation read from star_sign, and header_layers
 * as a map of strings.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class UserProfileTranslation(
    @SerializedName("star_sign") val starSign: StarSignTranslation,
    @SerializedName("header_layers") val headerLayers: Map<String, String>
)
