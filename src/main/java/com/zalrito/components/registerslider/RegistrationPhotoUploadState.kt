/*
 * Immutable upload state: integer progress starting at 0, and a nullable error code.
 */
package com.zalrito.components.registerslider

data class RegistrationPhotoUploadState(
    val photoUploadProgress : Int = 0,
    val photoUploadErrorCode : Int? = null
)
