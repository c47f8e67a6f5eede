/*
 * Copies the date section of the app-config query result, field by field, into a DateAtEightConfig
 * wrapped in ICAppConfig.
 */
package com.zalrito.dateateight.data

import com.zalrito.graphql.GetAppConfigQuery

object DateAtEightConfigMapper {
    fun toConfig(data: GetAppConfigQuery.Data): ICAppConfig {
        val config = data.appConfig.date
            ?: error("Date at Eight configuration is missing")
        return ICAppConfig(
            DateAtEightConfig(
                maxAvailabilityDays = config.max_proposal_availability_days,
                minLeadDays = config.min_proposal_lead_days,
                minDays = config.min_days_per_proposal,
                maxDays = config.max_days_per_proposal,
                pageSize = config.days_per_page,
                maxUnavailableDays = config.max_unavailable_days
            )
        )
    }
}
