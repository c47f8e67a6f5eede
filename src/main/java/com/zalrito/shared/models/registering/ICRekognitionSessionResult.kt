/*
 * Wraps one ICRekognitionSessionData value in a single field named data.
 */
package com.zalrito.shared.models.registering

data class ICRekognitionSessionResult(
    val data: ICRekognitionSessionData
)
