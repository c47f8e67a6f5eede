/*
 * Phone-flow error with a numeric code and optional display details.
 */
package com.zalrito.shared.models

import com.google.gson.annotations.SerializedName

data class ICPhoneError(
  @SerializedName("code")
  val code: Int,

  val data: ICPhoneErrorData?
)
