/*
 * Wrapper whose JSON key error is exposed as the data property.
 */
package com.zalrito.shared.models

import com.google.gson.annotations.SerializedName

data class ICErrorResponse(
  @SerializedName("error")
  val data: ICError
)
