/*
 * Validation messages by Int code; Gson parses each JSON object key string into its Int.
 */
package com.zalrito.shared.models.translations

data class PhotoValidationTranslation(
    val errors: Map<Int, String>
)
