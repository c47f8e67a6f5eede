/*
 * Holds the single non-null photo string nested in ICUploadProfilePhotoResponse.
 */
package com.zalrito.shared.models.registering

data class ICUploadProfilePhotoData(
    val photo: String
)
