package com.zalrito.graphql.type

import com.apollographql.apollo.api.Optional

/**
 * Input for cancelling a date
 */
data class CancelDateInput(
  val date_id: String,
  val reason: DateCancellationReason,
  val reason_text: Optional<String?> = Optional.Absent,
)
