package com.zalrito.graphql.type

/**
 * Input for date venue object
 */
data class DateVenueInput(val name: String, val address: String, val timezone: String)
