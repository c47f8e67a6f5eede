/*
 * Immutable visibility flag for the photo intro, false by default.
 */
package com.zalrito.components.registerslider

data class RegistrationPhotoIntroState(
    val visible: Boolean = false
)
