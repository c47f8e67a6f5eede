/*
 * Contract for a slide that can reload its shown photo from a path.
 */
package com.zalrito.components.registerslider

interface PhotoContainerSlide {

    fun refreshPhoto(path : String)

}
