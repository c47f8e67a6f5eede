/*
 * Selects datePairedUsers, a required list of required DatePairedUser objects. Each item selects
 * __typename plus an inline fragment restricted to DatePairedUser, whose fields come from
 * DatePairedUsersFieldsSelections.__root. Changes to those fragment fields therefore reach this
 * query without editing this object.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.fragment.selections.DatePairedUsersFieldsSelections
import com.zalrito.graphql.type.DatePairedUser
import com.zalrito.graphql.type.GraphQLString

object GetDatePairedUsersQuerySelections {
  private val __datePairedUsers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "DatePairedUser",
      possibleTypes = listOf("DatePairedUser")
    ).selections(
      selections = DatePairedUsersFieldsSelections.__root
    ).build()
  )

  /**
   * DatePairedUser.type.notNull().list().notNull() gives [DatePairedUser!]!, so neither the list
   * nor any entry may be null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "datePairedUsers",
      type = DatePairedUser.type.notNull().list().notNull()
    ).selections(__datePairedUsers).build()
  )
}
