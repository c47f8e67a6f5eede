/*
 * Wraps the list of busy dates that make up a proposal's availability.
 */
package com.zalrito.dateateight.data

data class DateAtEightProposalAvailability(
  val busyDates: List<DateAtEightBusyDate>,
)
