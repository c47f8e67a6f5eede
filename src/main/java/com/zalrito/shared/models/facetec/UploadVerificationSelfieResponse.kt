/*
 * Gson-mapped upload reply saying whether the selfie attempt limit was exceeded.
 */
package com.zalrito.shared.models.facetec

import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICServiceResponse

data class UploadVerificationSelfieResponse(
    @SerializedName("max-attempts-exceeded") val maxAttemptsExceeded: Boolean
) : ICServiceResponse()
