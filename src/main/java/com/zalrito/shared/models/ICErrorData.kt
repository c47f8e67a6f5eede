/*
 * Optional alert text carried inside an error's data object.
 */
package com.zalrito.shared.models

data class ICErrorData(
  val alert: String?
)
