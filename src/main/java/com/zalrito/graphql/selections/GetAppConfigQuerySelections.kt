/*
 * Selects appConfig, a required object, then its nullable date object, then six required integers
 * inside that. The lists are nested bottom-up: __date feeds __appConfig, which feeds __root. That
 * declaration order is kept because each initializer reads the list declared above it.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.AppConfig
import com.zalrito.graphql.type.DateConfig
import com.zalrito.graphql.type.GraphQLInt

object GetAppConfigQuerySelections {
  /**
   * Every limit is notNull, so whenever date is present all six integers are present with it.
   */
  private val __date: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "max_proposal_availability_days",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "min_proposal_lead_days",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "min_days_per_proposal",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "max_days_per_proposal",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "days_per_page",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "max_unavailable_days",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * date is typed DateConfig without notNull, so a response may carry null here, in which case
   * none of the six limits are present.
   */
  private val __appConfig: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "date",
      type = DateConfig.type
    ).selections(__date).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "appConfig",
      type = AppConfig.type.notNull()
    ).selections(__appConfig).build()
  )
}
