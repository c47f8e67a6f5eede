/*
 * Builds the selection tree for a paged comments query on one social event. The root socialEvent
 * field is chosen by the eventId variable, and its comments field takes the cursor and limit
 * variables. Each comment is read through the shared comment fragment, and the connection also
 * reports next_cursor and a non-null total count. Nested lists are declared innermost first so
 * that each one exists before the list that uses it.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.GraphQLInt
import com.zalrito.graphql.type.GraphQLString
import com.zalrito.graphql.type.Query
import com.zalrito.graphql.type.SocialEvent
import com.zalrito.graphql.type.SocialEventComment
import com.zalrito.graphql.type.SocialEventCommentConnection

public object GetSocialEventCommentsQuerySelections {
  /**
   * Selecting __typename beside the fragment gives every item the concrete type that the
   * SocialEventComment condition is checked against.
   */
  private val __items: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type =
          GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "SocialEventComment",
      possibleTypes = listOf("SocialEventComment")
    )
    .selections(com.zalrito.graphql.fragment.selections.SocialEventCommentFieldsSelections.__root)
    .build()
  )

  /**
   * total is selected together with the page, so a response carries the overall count along with
   * the current items; items is non-null at both the list and element level.
   */
  private val __comments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "items",
      type =
          SocialEventComment.type.notNull().list().notNull()
    )
    .selections(__items)
    .build(),
    CompiledField.Builder(
      name = "next_cursor",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "total",
      type =
          GraphQLInt.type.notNull()
    )
    .build()
  )

  /**
   * comments is the only nullable object here, so a response may have the event id with no
   * connection at all. Its arguments come from SocialEvent, not Query, because they belong to that
   * nested field.
   */
  private val __socialEvent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type =
          GraphQLInt.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "comments",
      type =
          SocialEventCommentConnection.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(SocialEvent.__comments_cursor)
      .value(CompiledVariable(name = "cursor"))
      .build(),
      CompiledArgument.Builder(SocialEvent.__comments_limit)
      .value(CompiledVariable(name = "limit"))
      .build()
    ))
    .selections(__comments)
    .build()
  )

  /**
   * The schema argument is id, but its value is bound to the variable named eventId, so the
   * operation must declare eventId.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "socialEvent",
      type =
          SocialEvent.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Query.__socialEvent_id)
      .value(CompiledVariable(name = "eventId"))
      .build()
    ))
    .selections(__socialEvent)
    .build()
  )
}
