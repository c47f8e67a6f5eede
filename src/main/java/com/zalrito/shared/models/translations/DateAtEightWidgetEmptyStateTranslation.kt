/*
 * Holds a heading and a description string, with no JSON key annotations.
 */
package com.zalrito.shared.models.translations

data class DateAtEightWidgetEmptyStateTranslation(
    val heading: String,
    val description: String
)
