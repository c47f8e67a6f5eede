/*
 * Callback that receives the new snap position as an integer index.
 */
package com.zalrito.components.stories

interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int)
}
