/*
 * Callback for slides that show a photo, given its path and whether that slide is current.
 */
package com.zalrito.components.registerslider.photo

interface PhotoContainerSlide  {
    fun refreshPhoto(path: String, isCurrent: Boolean)
}
