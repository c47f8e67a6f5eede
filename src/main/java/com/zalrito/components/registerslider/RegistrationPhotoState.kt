/*
 * Photo step state: visibility, error flag and face count, defaulting to 1.
 */
package com.zalrito.components.registerslider

data class RegistrationPhotoState(
    val visible: Boolean = false,
    val photosError: Boolean = false,
    val photoFaces: Int = 1,
)
