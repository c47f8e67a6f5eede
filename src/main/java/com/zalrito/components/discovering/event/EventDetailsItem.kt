/*
 * Holds an integer type tag together with content of any kind.
 */
package com.zalrito.components.discovering.event

data class EventDetailsItem (
    val type: Int,
    val content: Any
)
