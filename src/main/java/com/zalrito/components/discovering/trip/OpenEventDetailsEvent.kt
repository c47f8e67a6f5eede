package com.zalrito.components.discovering.trip

/**
 * Asks the current screen to open the details of the event with this id (posted by deep links,
 * discover and home).
 */
class OpenEventDetailsEvent(val id: String)
