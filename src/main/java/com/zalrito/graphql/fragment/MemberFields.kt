/*
 * Holds a member record used as InteractableUser.Data: a required likes_event_payload string and a
 * nested User whose id, uuid, name and photos are non-null.
 */
package com.zalrito.graphql.fragment

import com.zalrito.graphql.type.InteractableUser

data class MemberFields(
  val likes_event_payload: String,
  val user: User
) : InteractableUser.Data {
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
