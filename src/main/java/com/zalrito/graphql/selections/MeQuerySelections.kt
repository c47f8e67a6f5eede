/*
 * Lists the fields the current-user query reads: a non-null user object with an ID-typed id, a
 * string uuid, a name and an optional city. __root wraps the private __me list under the single me
 * field.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.GraphQLID
import com.zalrito.graphql.type.GraphQLString
import com.zalrito.graphql.type.User

public object MeQuerySelections {
  /**
   * city is the only field without notNull, so it is the only one that may be null in a response.
   * id uses the ID scalar while uuid is a plain string.
   */
  private val __me: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type =
          GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "uuid",
      type =
          GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type =
          GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "city",
      type = GraphQLString.type
    )
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "me",
      type =
          User.type.notNull()
    )
    .selections(__me)
    .build()
  )
}
