/*
 * Optional title, text and button label; the label maps from button_label.
 */
package com.zalrito.shared.models

import com.google.gson.annotations.SerializedName

data class ICPhoneErrorData(
  val title: String?,
  val text: String?,

  @SerializedName("button_label")
  val button: String?
)
