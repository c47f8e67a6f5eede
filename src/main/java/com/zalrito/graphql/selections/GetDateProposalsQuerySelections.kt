/*
 * Selects dateProposals, with each item carrying __typename and an inline fragment on DateProposal
 * whose fields come from DateProposalsFieldsSelections.__root.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.fragment.selections.DateProposalsFieldsSelections
import com.zalrito.graphql.type.DateProposal
import com.zalrito.graphql.type.GraphQLString

object GetDateProposalsQuerySelections {
  private val __dateProposals: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "DateProposal",
      possibleTypes = listOf("DateProposal")
    ).selections(
      selections = DateProposalsFieldsSelections.__root
    ).build()
  )

  /**
   * Unlike the other list fields here, the outer list has no notNull.
   * DateProposal.type.notNull().list() gives [DateProposal!], so the whole list may be null, while
   * any entries present are non-null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "dateProposals",
      type = DateProposal.type.notNull().list()
    ).selections(__dateProposals).build()
  )
}
