/*
 * Immutable single-flag state for the photo guidelines, false by default.
 */
package com.zalrito.components.registerslider

data class RegistrationPhotoGuideState(
    val photosGuidelines: Boolean = false
)
