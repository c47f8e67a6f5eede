/*
 * Gson-mapped answer on whether face registration may go ahead, and whether it needs manual
 * review.
 */
package com.zalrito.shared.models.facetec

import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICServiceResponse

data class FaceRegistrationResponse(
    @SerializedName("is-registration-allowed") private val registrationAllowed: Boolean?,
    @SerializedName("is-manual-review") val manualReview: Boolean?
) : ICServiceResponse() {

    fun couldRegister(): Boolean {
        // A missing or null flag counts as not allowed.
        return registrationAllowed == true
    }
}
