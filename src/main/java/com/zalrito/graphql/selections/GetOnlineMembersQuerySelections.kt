/*
 * Defines the fields that a paged online-users query selects. The onlineUsers root field passes
 * the cursor and limit variables, and its connection yields a non-null list of users plus a
 * nullable next_cursor. Each user is read through the member fragment, applied under an
 * InteractableUser type condition, with __typename selected beside it.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.GraphQLString
import com.zalrito.graphql.type.InteractableUser
import com.zalrito.graphql.type.Query
import com.zalrito.graphql.type.UserConnection

public object GetOnlineMembersQuerySelections {
  /**
   * The fragment's fields apply only when an item's __typename is InteractableUser, and that
   * string is the only possible type listed here.
   */
  private val __users: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type =
          GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "InteractableUser",
      possibleTypes = listOf("InteractableUser")
    )
    .selections(com.zalrito.graphql.fragment.selections.MemberFieldsSelections.__root)
    .build()
  )

  /**
   * Because the users list and its elements are both non-null, a null entry in the response does
   * not fit this selection; next_cursor is optional.
   */
  private val __onlineUsers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "users",
      type =
          InteractableUser.type.notNull().list().notNull()
    )
    .selections(__users)
    .build(),
    CompiledField.Builder(
      name = "next_cursor",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * The root entry is a single field with two variable-bound arguments, and __onlineUsers supplies
   * everything beneath it.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "onlineUsers",
      type =
          UserConnection.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Query.__onlineUsers_cursor)
      .value(CompiledVariable(name = "cursor"))
      .build(),
      CompiledArgument.Builder(Query.__onlineUsers_limit)
      .value(CompiledVariable(name = "limit"))
      .build()
    ))
    .selections(__onlineUsers)
    .build()
  )
}
