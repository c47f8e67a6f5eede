/*
 * Describes a duplicate-confirmation dialog: title, body, negative label and action buttons.
 */
package com.zalrito.shared.models.intro

data class ICDuplicateConfirmation(
    val title: String,
    val text: String,
    val negative: String,
    val actions: List<ICConfirmationButton>
)
