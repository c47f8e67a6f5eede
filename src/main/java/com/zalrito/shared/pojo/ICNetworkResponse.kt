/*
 * Wraps an ICNetworkData payload in its single data property.
 */
package com.zalrito.shared.pojo

data class ICNetworkResponse (
    val data: ICNetworkData
)
