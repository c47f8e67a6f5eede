/*
 * Holds one text string, read by Gson from the "text" key.
 */
package com.zalrito.shared.models.translations

data class DateAtEightLastCardTranslation(
    val text: String
)
