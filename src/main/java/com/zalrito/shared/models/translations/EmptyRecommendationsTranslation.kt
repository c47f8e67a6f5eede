/*
 * Plain title, text and button strings, keyed by property name.
 */
package com.zalrito.shared.models.translations

data class EmptyRecommendationsTranslation(
    val title: String,
    val text: String,
    val button: String
)
