/*
 * Holds one paired user's date details (the user's profile, the activity time and type, and the
 * neighbourhood), exposed through the DatePairedUser.Data type.
 */
package com.zalrito.graphql.fragment

import com.zalrito.graphql.type.DateActivityType
import com.zalrito.graphql.type.DatePairedUser

data class DatePairedUsersFields(
  val user: User,
  val activity_time: Any,
  val activity_type: DateActivityType,
  val neighbourhood: String
) : DatePairedUser.Data {
  data class User(
    val id: String,
    val uuid: String,
    val name: String,
    val age: Int?,
    val photo: String?,
    val big_photo: String?,
    val photos: List<String>,
    val job_title: String?
  )
}
