/*
 * Holds the title and description text for an empty state.
 */
package com.zalrito.shared.models.translations

data class DateAtEightEmptyStateTranslation(
    val title: String,
    val description: String,
)
