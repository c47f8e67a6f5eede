/*
 * Holds a single passed flag read from a session result.
 */
package com.zalrito.shared.models.registering

data class ICRekognitionSessionData (
  val passed : Boolean
)
