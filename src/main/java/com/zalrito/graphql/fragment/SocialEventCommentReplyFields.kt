/*
 * Immutable value implementing SocialEventCommentReply.Data: id is required and text, added,
 * author optional; any Author present needs id, uuid, name and photos.
 */
package com.zalrito.graphql.fragment

import com.zalrito.graphql.type.SocialEventCommentReply

data class SocialEventCommentReplyFields(
  val id: String,
  val text: String?,
  val added: Any?,
  val author: Author?,
) : SocialEventCommentReply.Data {
  data class Author(
    val id: String,
    val uuid: String,
    val name: String,
    val age: Int?,
    val photo: String?,
    val big_photo: String?,
    val photos: List<String>,
    val job_title: String?,
  )
}
