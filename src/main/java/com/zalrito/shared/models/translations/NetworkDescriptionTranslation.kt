/*
 * Holds the localized labels for a network's join button, one for public networks and one for
 * private networks, read by Gson from snake_case keys.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class NetworkDescriptionTranslation(
    @SerializedName("button_join_public") val joinPublicButton: String,
    @SerializedName("button_join_private") val joinPrivateButton: String
)
