/*
 * Holds the title and description text of one how-it-works step.
 */
package com.zalrito.shared.models.translations

data class DateAtEightHowItWorksStepTranslation(
    val title: String,
    val description: String,
)
