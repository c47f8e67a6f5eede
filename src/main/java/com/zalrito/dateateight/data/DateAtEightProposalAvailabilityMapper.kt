/*
 * Converts an availability query result into DateAtEightProposalAvailability, turning each
 * busy-date entry into a DateAtEightBusyDate in server order.
 */
package com.zalrito.dateateight.data

import com.zalrito.graphql.GetDateProposalAvailabilityQuery
import java.util.Date

object DateAtEightProposalAvailabilityMapper {

    fun toDateAtEightProposalAvailability(data: GetDateProposalAvailabilityQuery.Data): DateAtEightProposalAvailability {
        return DateAtEightProposalAvailability(
            busyDates = data.dateProposalAvailability.busy_dates.map {
                // If the date field is not a java.util.Date, the current time is used instead;
                // scheduledDateWith stays null when no scheduled date is present.
                DateAtEightBusyDate(
                    date = it.dateProposalAvailabilityFields.date as? Date ?: Date(),
                    scheduledDateWith = it.dateProposalAvailabilityFields.scheduled_date?.scheduled_with
                )
            }
        )
    }

}
