/*
 * Gson-mapped response that pairs a required error object with an optional popup.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICPhotoError(
    @SerializedName("errors") val errors: ErrorObject,
    @SerializedName("popup") val popup: PopupObject?
)
