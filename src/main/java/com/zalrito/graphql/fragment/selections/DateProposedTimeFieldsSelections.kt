/*
 * Lists the three non-null fields a proposed-time fragment requests: a date, a local time and a
 * status.
 */
package com.zalrito.graphql.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.Date
import com.zalrito.graphql.type.LocalTime
import com.zalrito.graphql.type.ProposedTimeStatus

object DateProposedTimeFieldsSelections {
  /**
   * Exposed as __root so the proposal selection can embed it under its DateProposedTime fragment.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "date",
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "time",
      type = LocalTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = ProposedTimeStatus.type.notNull()
    ).build()
  )
}
