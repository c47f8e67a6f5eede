/*
 * Data event holding one nullable trigger string, compared by value.
 */
package com.zalrito.service.event.deeplinks

data class OpenOffersEvent(
    val trigger: String?
)
