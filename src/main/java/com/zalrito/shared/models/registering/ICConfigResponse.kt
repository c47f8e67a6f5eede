/*
 * Response envelope whose nullable data field holds the ICConfigData configuration.
 */
package com.zalrito.shared.models.registering

data class ICConfigResponse(
    val data: ICConfigData?
)
