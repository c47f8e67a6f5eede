/*
 * Gson model for an error's code, message and optional alert data.
 */
package com.zalrito.shared.models

import com.google.gson.annotations.SerializedName

data class ICError(
  @SerializedName("code")
  val code: Int,

  @SerializedName("message")
  val message: String,

  val data: ICErrorData?
)
