/*
 * Immutable single flag for the photo picker, false by default.
 */
package com.zalrito.components.registerslider

data class RegistrationPhotoPickerState(
    val photoPicker: Boolean = false
)
