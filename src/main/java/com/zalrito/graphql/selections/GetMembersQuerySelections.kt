/*
 * Describes the response shape of the members query, which asks for three user lists in one
 * request: online, new and nearby. Each list is a connection holding a required list of required
 * users plus a nullable next_cursor. Every user is read through the shared member fragment. The
 * three branches are field for field identical but built from separate properties, so a change to
 * one branch leaves the other two as they were.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.fragment.selections.MemberFieldsSelections
import com.zalrito.graphql.type.GraphQLString
import com.zalrito.graphql.type.InteractableUser
import com.zalrito.graphql.type.Query
import com.zalrito.graphql.type.UserConnection

public object GetMembersQuerySelections {
  /**
   * __typename lets the runtime check each user's concrete type against possibleTypes before
   * applying the member fragment. With InteractableUser as the only possible type, an object
   * reporting any other typename would not match the fragment.
   */
  private val usersSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "InteractableUser",
      possibleTypes = listOf("InteractableUser")
    )
    .selections(MemberFieldsSelections.__root)
    .build()
  )

  /**
   * users is [InteractableUser!]!, so the list must be present and no entry may be null, though it
   * may be empty. next_cursor is the only nullable field of the connection.
   */
  private val onlineUsersSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "users",
      type = InteractableUser.type.notNull().list().notNull()
    )
    .selections(usersSelections)
    .build(),
    CompiledField.Builder(
      name = "next_cursor",
      type = GraphQLString.type
    )
    .build()
  )

  private val users1Selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "InteractableUser",
      possibleTypes = listOf("InteractableUser")
    )
    .selections(MemberFieldsSelections.__root)
    .build()
  )

  private val newUsersSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "users",
      type = InteractableUser.type.notNull().list().notNull()
    )
    .selections(users1Selections)
    .build(),
    CompiledField.Builder(
      name = "next_cursor",
      type = GraphQLString.type
    )
    .build()
  )

  private val users2Selections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "InteractableUser",
      possibleTypes = listOf("InteractableUser")
    )
    .selections(MemberFieldsSelections.__root)
    .build()
  )

  private val nearbyUsersSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "users",
      type = InteractableUser.type.notNull().list().notNull()
    )
    .selections(users2Selections)
    .build(),
    CompiledField.Builder(
      name = "next_cursor",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * All three root fields bind their limit argument to the same operation variable, so one value
   * sizes every list. For example, running the query with limit 20 passes 20 as the limit of
   * onlineUsers, newUsers and nearbyUsers alike. Arguments are part of each field's cache key, so
   * results fetched with limit 20 are stored apart from those fetched with limit 10.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "onlineUsers",
      type = UserConnection.type.notNull()
    )
    .arguments(
      listOf(
        CompiledArgument.Builder(Query.__onlineUsers_limit).value(CompiledVariable("limit")).build()
      )
    )
    .selections(onlineUsersSelections)
    .build(),
    CompiledField.Builder(
      name = "newUsers",
      type = UserConnection.type.notNull()
    )
    .arguments(
      listOf(
        CompiledArgument.Builder(Query.__newUsers_limit).value(CompiledVariable("limit")).build()
      )
    )
    .selections(newUsersSelections)
    .build(),
    CompiledField.Builder(
      name = "nearbyUsers",
      type = UserConnection.type.notNull()
    )
    .arguments(
      listOf(
        CompiledArgument.Builder(Query.__nearbyUsers_limit).value(CompiledVariable("limit")).build()
      )
    )
    .selections(nearbyUsersSelections)
    .build()
  )

  public val __root: List<CompiledSelection>
    get() = rootSelections
}
