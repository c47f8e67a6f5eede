/*
 * Three strings: button, title and text, each named exactly as its serialized key.
 */
package com.zalrito.shared.models.translations

data class NetworkUpdateTranslation(
    val button: String,
    val title: String,
    val text: String
)
