/*
 * Wraps one nullable type string; the data class supplies equality and copy.
 */
package com.zalrito.shared.models.stories

data class HandleEnjoyEvent(val type: String?)
