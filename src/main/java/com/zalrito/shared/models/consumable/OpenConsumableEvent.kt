/*
 * Event data pairing a ConsumableType with an optional map of string arguments.
 */
package com.zalrito.shared.models.consumable

data class OpenConsumableEvent(val type: ConsumableType, val arguments: Map<String, String>?)
