/*
 * Heading and description text, read from same-named JSON keys.
 */
package com.zalrito.shared.models.translations

data class DateAtEightWidgetNewProposalStateTranslation(
    val heading: String,
    val description: String
)
