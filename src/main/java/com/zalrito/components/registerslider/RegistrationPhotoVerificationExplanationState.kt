/*
 * Immutable state for the photo verification explanation: visibility, whether its button is
 * enabled, the verification outcome and an optional bitmap.
 */
package com.zalrito.components.registerslider

import android.graphics.Bitmap

/**
 * Defaults describe a hidden screen with a disabled button, an Unknown outcome and no image.
 */
data class RegistrationPhotoVerificationExplanationState(
    val visible: Boolean = false,
    val verificationButtonEnabled: Boolean = false,
    val verificationCompleted: VerificationState = VerificationState.Unknown,
    val verificationTrailImage: Bitmap? = null
)
