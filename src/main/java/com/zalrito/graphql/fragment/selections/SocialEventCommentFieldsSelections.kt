/*
 * Describes, as Apollo compiled selections, the fields read for a social event comment: id, text,
 * added time, a nested author and a list of replies. The public __root is built from two private
 * lists. __author holds the user fields, and __replies adds __typename plus an inline fragment
 * whose fields come from SocialEventCommentReplyFieldsSelections.__root. Both lists are declared
 * above __root because object property initializers run in declaration order.
 */
package com.zalrito.graphql.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.DateTime
import com.zalrito.graphql.type.GraphQLID
import com.zalrito.graphql.type.GraphQLInt
import com.zalrito.graphql.type.GraphQLString
import com.zalrito.graphql.type.SocialEventCommentReply
import com.zalrito.graphql.type.User

object SocialEventCommentFieldsSelections {
  /**
   * User fields picked under author; the reply selections repeat the same eight fields, so a
   * change here usually needs the matching change there. photos is built inside out: notNull()
   * then list() then notNull() gives [String!]!, a required list whose items are also required.
   */
  private val __author: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "uuid",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "age",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "photo",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "big_photo",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "job_title",
      type = GraphQLString.type
    ).build()
  )

  /**
   * __typename sits next to the fragment so its type condition can be matched. Because
   * possibleTypes holds only SocialEventCommentReply, the reply fields apply to every item whose
   * __typename is that name.
   */
  private val __replies: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SocialEventCommentReply",
      possibleTypes = listOf("SocialEventCommentReply")
    ).selections(
      selections = SocialEventCommentReplyFieldsSelections.__root
    ).build()
  )

  /**
   * Only id is required here. A null author simply carries none of the __author fields, while
   * replies must always be a list, possibly empty.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "text",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "added",
      type = DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "author",
      type = User.type
    ).selections(__author).build(),
    CompiledField.Builder(
      name = "replies",
      type = SocialEventCommentReply.type.notNull().list().notNull()
    ).selections(__replies).build()
  )
}
