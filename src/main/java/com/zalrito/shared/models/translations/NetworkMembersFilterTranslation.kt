/*
 * Holds a members-filter title and a map from option keys to labels.
 */
package com.zalrito.shared.models.translations

data class NetworkMembersFilterTranslation(
    val title: String,
    val options: Map<String, String>
)
