/*
 * Describes the response tree of the unfinished-proposal query as nested compiled selections that
 * the Apollo runtime walks when it reads a response into its data model or cache. The chain runs
 * from the root field to invitee and then to the invitee's user. Each parent list is built from
 * the child list declared above it. The root field is nullable, so a response with no unfinished
 * proposal can carry null there. Every notNull field below it is required only once the root
 * object exists.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.DateActivityType
import com.zalrito.graphql.type.DatePairedUser
import com.zalrito.graphql.type.DateUnfinishedProposal
import com.zalrito.graphql.type.GraphQLID
import com.zalrito.graphql.type.GraphQLInt
import com.zalrito.graphql.type.GraphQLString
import com.zalrito.graphql.type.LocalTime
import com.zalrito.graphql.type.User

public object GetDateUnfinishedProposalQuerySelections {
  /**
   * The wrapping order matters. notNull().list().notNull() on photos means a required list whose
   * items are also required, that is [String!]!. age, photo, big_photo and job_title may be null.
   */
  private val userSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "uuid",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "age",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "photo",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "big_photo",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "photos",
      type = GraphQLString.type.notNull().list().notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "job_title",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Only object fields such as user carry their own selections. Scalar and enum fields such as
   * activity_time, activity_type and neighbourhood end the tree and take none.
   */
  private val inviteeSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type.notNull()
    )
    .selections(userSelections)
    .build(),
    CompiledField.Builder(
      name = "activity_time",
      type = LocalTime.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "activity_type",
      type = DateActivityType.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "neighbourhood",
      type = GraphQLString.type.notNull()
    )
    .build()
  )

  private val dateUnfinishedProposalSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "invitee",
      type = DatePairedUser.type.notNull()
    )
    .selections(inviteeSelections)
    .build()
  )

  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "dateUnfinishedProposal",
      type = DateUnfinishedProposal.type
    )
    .selections(dateUnfinishedProposalSelections)
    .build()
  )

  public val __root: List<CompiledSelection>
    get() = rootSelections
}
