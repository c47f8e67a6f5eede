package com.zalrito.components.discovering.trip

/**
 * Asks the current screen to open the details of the trip with this id (posted by deep links,
 * discover and home).
 */
class OpenTripDetailsEvent(val id: String)
