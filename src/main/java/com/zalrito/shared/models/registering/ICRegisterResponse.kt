/*
 * Holds only a nullable status, so responses lacking that key still parse.
 */
package com.zalrito.shared.models.registering

data class ICRegisterResponse(
    val status: String?
)
