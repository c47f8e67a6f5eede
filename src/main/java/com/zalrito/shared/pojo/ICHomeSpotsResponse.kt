/*
 * Wraps the spots payload in one top-level data field.
 */
package com.zalrito.shared.pojo

data class ICHomeSpotsResponse(val data: SpotsResponseData)
