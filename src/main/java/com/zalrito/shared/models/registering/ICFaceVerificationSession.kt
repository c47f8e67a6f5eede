/*
 * Response envelope whose non-null data field holds an ICFaceVerificationSessionData.
 */
package com.zalrito.shared.models.registering

data class ICFaceVerificationSession(
    val data: ICFaceVerificationSessionData
)
