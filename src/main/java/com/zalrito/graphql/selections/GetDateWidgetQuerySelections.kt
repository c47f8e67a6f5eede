/*
 * Describes the response shape of the date-widget query. It asks for a required widget with its
 * state, an optional countdown, an optional list of paired users and an optional incoming
 * proposal. Paired users are read through a shared fragment's selections, while the proposer card
 * is spelled out field by field here. Each parent selection list is built from lists declared
 * above it. This order matters because the object's properties initialize in declaration order.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.fragment.selections.DatePairedUsersFieldsSelections
import com.zalrito.graphql.type.DateIncomingProposal
import com.zalrito.graphql.type.DatePairedUser
import com.zalrito.graphql.type.DatePairedUserCard
import com.zalrito.graphql.type.DateWidget
import com.zalrito.graphql.type.DateWidgetState
import com.zalrito.graphql.type.GraphQLID
import com.zalrito.graphql.type.GraphQLInt
import com.zalrito.graphql.type.GraphQLString

public object GetDateWidgetQuerySelections {
  /**
   * __typename is selected next to the fragment so the runtime can compare each object's concrete
   * type against possibleTypes and decide whether the fragment's fields apply. Here the type
   * condition and the only possible type are both DatePairedUser.
   */
  private val pairedUsersSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    )
    .build(),
    CompiledFragment.Builder(
      typeCondition = "DatePairedUser",
      possibleTypes = listOf("DatePairedUser")
    )
    .selections(DatePairedUsersFieldsSelections.__root)
    .build()
  )

  /**
   * Unlike the user selections in the other queries here, the proposer card also includes city and
   * admin_city.
   */
  private val proposerSelections: List<CompiledSelection> = listOf(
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
      name = "city",
      type = GraphQLString.type
    )
    .build(),
    CompiledField.Builder(
      name = "admin_city",
      type = GraphQLString.type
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
   * proposer is required whenever incoming_proposal itself is present.
   */
  private val incomingProposalSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "proposer",
      type = DatePairedUserCard.type.notNull()
    )
    .selections(proposerSelections)
    .build()
  )

  /**
   * paired_users is [DatePairedUser!], so the list itself may be null but none of its entries may
   * be. seconds_remaining and incoming_proposal may be null, while state is a required enum.
   */
  private val dateWidgetSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "state",
      type = DateWidgetState.type.notNull()
    )
    .build(),
    CompiledField.Builder(
      name = "seconds_remaining",
      type = GraphQLInt.type
    )
    .build(),
    CompiledField.Builder(
      name = "paired_users",
      type = DatePairedUser.type.notNull().list()
    )
    .selections(pairedUsersSelections)
    .build(),
    CompiledField.Builder(
      name = "incoming_proposal",
      type = DateIncomingProposal.type
    )
    .selections(incomingProposalSelections)
    .build()
  )

  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "dateWidget",
      type = DateWidget.type.notNull()
    )
    .selections(dateWidgetSelections)
    .build()
  )

  public val __root: List<CompiledSelection>
    get() = rootSelections
}
