/*
 * Holds one parsed comment: its id, optional text, an untyped added value, an optional author, and
 * replies that each pair a __typename with SocialEventCommentReplyFields.
 */
package com.zalrito.graphql.fragment

import com.zalrito.graphql.type.SocialEventComment

data class SocialEventCommentFields(
  val id: String,
  val text: String?,
  val added: Any?,
  val author: Author?,
  val replies: List<Reply>
) : SocialEventComment.Data {
  data class Author(
    val id: String,
    val uuid: String,
    val name: String,
    val age: Int?,
    val photo: String?,
    val big_photo: String?,
    val photos: List<String>,
    val job_title: String?
  )

  /**
   * Replies are never null, so no replies is an empty list.
   */
  data class Reply(
    val __typename: String,
    val socialEventCommentReplyFields: SocialEventCommentReplyFields
  )
}
