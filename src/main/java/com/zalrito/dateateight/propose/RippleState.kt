package com.zalrito.dateateight.propose

/**
 * Private, so only code in this file can create or read it.
 */
private data class RippleState(val scale: Float, val alpha: Float)
