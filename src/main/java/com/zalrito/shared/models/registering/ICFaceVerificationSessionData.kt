/*
 * Gson-mapped pair of a session id and its nested credentials object.
 */
package com.zalrito.shared.models.registering

import com.google.gson.annotations.SerializedName

data class ICFaceVerificationSessionData(
    @SerializedName("session_id") val sessionId: String,
    val credentials: ICFaceVerificationSessionCredentials
)
