/*
 * Configuration read through Gson, where annotated camelCase keys map to shorter property names
 * and the unannotated deviceKey must match its JSON key exactly.
 */
package com.zalrito.shared.models.registering

import com.google.gson.annotations.SerializedName

data class ICFacetecConfig(
    @SerializedName("isEnabled") val enabled: Boolean,
    @SerializedName("publicApiUrl") val url: String,
    val deviceKey: String,
    @SerializedName("publicEncryptionKey") val encryptionKey: String,
    @SerializedName("sdkLicense") val license: String,
    @SerializedName("retryTimeout") val retry: Int
)
