/*
 * Pairs tooltip text with an optional timeout, which may be null.
 */
package com.zalrito.shared.models.undo

data class ICUndoTooltip(
    val text: String,
    val timeout: Int?
)
