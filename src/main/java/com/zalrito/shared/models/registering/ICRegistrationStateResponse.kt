/*
 * Wraps a registration state reply: a nullable status string and optional profile data.
 */
package com.zalrito.shared.models.registering

data class ICRegistrationStateResponse (

  val status: String?,
  val data: ICRegistrationData?

)
