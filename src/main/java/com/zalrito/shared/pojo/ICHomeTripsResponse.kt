/*
 * Wraps the trips payload in one top-level data field.
 */
package com.zalrito.shared.pojo

data class ICHomeTripsResponse(val data: TripsResponseData)
