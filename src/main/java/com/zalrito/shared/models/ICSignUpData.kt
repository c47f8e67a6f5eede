/*
 * Sign-up result holding an optional code, a token and an untyped error value.
 */
package com.zalrito.shared.models

data class ICSignUpData(
  val code: String?,
  val token: String?,
  val error: Any?
)
