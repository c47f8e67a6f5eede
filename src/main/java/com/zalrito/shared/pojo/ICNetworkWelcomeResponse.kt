/*
 * Wraps a NetworkWelcomeData payload in its single data property.
 */
package com.zalrito.shared.pojo

data class ICNetworkWelcomeResponse(
    val data: NetworkWelcomeData
)
