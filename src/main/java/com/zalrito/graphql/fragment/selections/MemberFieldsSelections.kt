/*
 * Describes the member fragment's selection: a non-null likes_event_payload string and a non-null
 * user object carrying the same eight profile fields that the paired-user selection asks for.
 */
package com.zalrito.graphql.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.GraphQLID
import com.zalrito.graphql.type.GraphQLInt
import com.zalrito.graphql.type.GraphQLString
import com.zalrito.graphql.type.User

object MemberFieldsSelections {
  /**
   * Only id, uuid, name and the photos list are non-null. photos is typed [String!]!, so neither
   * the list nor any entry may be null, while an empty list is allowed.
   */
  private val __user: List<CompiledSelection> = listOf(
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
   * Refers to __user, which must already be initialized when this list is built; that is why
   * __user is declared above it.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "likes_event_payload",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type.notNull()
    ).selections(__user)
    .build()
  )
}
