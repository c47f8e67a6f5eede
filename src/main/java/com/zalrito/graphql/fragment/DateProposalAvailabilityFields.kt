/*
 * Holds a busy date plus an optional schedule naming whom it is with, as DateBusyDate.Data.
 */
package com.zalrito.graphql.fragment

import com.zalrito.graphql.type.DateBusyDate

data class DateProposalAvailabilityFields(
    val scheduled_date: Scheduled_date?,
    val date: Any
) : DateBusyDate.Data {
    data class Scheduled_date(
        val scheduled_with: String
    )
}
