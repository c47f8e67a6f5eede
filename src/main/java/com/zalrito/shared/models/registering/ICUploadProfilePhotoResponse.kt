/*
 * Wraps ICUploadProfilePhotoData under a single non-null field named data.
 */
package com.zalrito.shared.models.registering

data class ICUploadProfilePhotoResponse(
    val data: ICUploadProfilePhotoData
)
