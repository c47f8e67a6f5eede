package com.zalrito.guestlist

/**
 * Key for the event argument; writer and reader must share it.
 */
private const val ARG_EVENT = "arg-event"
