/*
 * Response that carries only a nullable status string and no data payload.
 */
package com.zalrito.shared.models.registering

data class ICConnectSmsResponse(
    val status: String?
)
