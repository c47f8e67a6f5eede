/*
 * Holds a single nullable rank string, used as the connect-email payload.
 */
package com.zalrito.shared.models.registering

data class ICConnectData(
    val rank: String?
)
