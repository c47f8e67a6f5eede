/*
 * Holds one proposed slot: an untyped date and time plus a ProposedTimeStatus.
 */
package com.zalrito.graphql.fragment

import com.zalrito.graphql.type.DateProposedTime
import com.zalrito.graphql.type.ProposedTimeStatus

public data class DateProposedTimeFields(
  public val date: Any,
  public val time: Any,
  public val status: ProposedTimeStatus,
) : DateProposedTime.Data
