/*
 * Holds title, text and button strings; property names double as serialized keys.
 */
package com.zalrito.shared.models.translations

data class NetworkWaitingListTranslation(
    val title: String,
    val text: String,
    val button: String
)
