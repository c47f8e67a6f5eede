package com.zalrito.components.discovering.trip

/**
 * Asks the current screen to open the details of the spot with this id (posted by deep links,
 * discover and home).
 */
class OpenSpotDetailsEvent(val id: String)
