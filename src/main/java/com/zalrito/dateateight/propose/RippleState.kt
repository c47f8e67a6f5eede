/*
 * Pairs a scale value with an alpha value, visible only within this module.
 */
package com.zalrito.dateateight.propose

internal data class RippleState(val scale: Float, val alpha: Float)
