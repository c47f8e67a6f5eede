/*
 * Holds only whether the photo verification intro is visible; it is hidden by default.
 */
package com.zalrito.components.registerslider

data class RegistrationPhotoVerificationIntroState(val visible: Boolean = false)
