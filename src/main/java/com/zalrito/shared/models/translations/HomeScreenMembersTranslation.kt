/*
 * Gson reads all four strings from keys matching the field names.
 */
package com.zalrito.shared.models.translations

data class HomeScreenMembersTranslation(
    val title: String,
    val online: String,
    val new: String,
    val nearby: String
)
