/*
 * Holds a status string and an untyped key-value map, both nullable.
 */
package com.zalrito.shared.models.registering

data class ICUpdateProfileResponse(
    val status: String?,
    val data: Map<String, Any>?
)
