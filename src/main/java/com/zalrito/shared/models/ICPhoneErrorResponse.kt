/*
 * Wraps a phone error read from the JSON key error.
 */
package com.zalrito.shared.models

import com.google.gson.annotations.SerializedName

data class ICPhoneErrorResponse(
  @SerializedName("error")
  val data: ICPhoneError
)
