/*
 * Gson model whose only field reads from the JSON key members_filter.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class NetworkPreferencesTranslation(
    @SerializedName("members_filter")
    val networkFiltersTranslation: NetworkMembersFilterTranslation
)
