/*
 * Describes, as compiled field selections, which fields a paired-user fragment requests: a user
 * object with eight profile fields, plus three scalar fields about the activity. A nested object
 * gets its own private list attached with selections(), and notNull() marks fields declared
 * non-null.
 */
package com.zalrito.graphql.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.DateActivityType
import com.zalrito.graphql.type.GraphQLID
import com.zalrito.graphql.type.GraphQLInt
import com.zalrito.graphql.type.GraphQLString
import com.zalrito.graphql.type.LocalTime
import com.zalrito.graphql.type.User

object DatePairedUsersFieldsSelections {
  /**
   * Declared above __root because object properties initialize top to bottom, and __root reads
   * this list while it is being built.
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
   * All four root fields are non-null. Only user carries sub-selections; the other three are leaf
   * values.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type.notNull()
    ).selections(__user)
    .build(),
    CompiledField.Builder(
      name = "activity_time",
      type = LocalTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "activity_type",
      type = DateActivityType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "neighbourhood",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
