/*
 * Data event carrying an optional anchor and item, either of which may be null.
 */
package com.zalrito.service.event.deeplinks

data class OpenHomeEvent(
    val anchor: String?,
    val item: String?
)
