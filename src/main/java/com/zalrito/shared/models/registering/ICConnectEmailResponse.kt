/*
 * Response envelope whose nullable data field holds an ICConnectData payload.
 */
package com.zalrito.shared.models.registering

data class ICConnectEmailResponse(
    val data: ICConnectData?
)
