/*
 * Plain record of two identifiers, a name and an optional city.
 */
package com.zalrito.shared.models

data class Me(
  val id: String,
  val uuid: String,
  val name: String,
  val city: String?
)
