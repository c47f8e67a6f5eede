/*
 * Pairs a button's display label with its source string.
 */
package com.zalrito.shared.models.intro

data class ICConfirmationButton(
    val label: String,
    val source: String
)
