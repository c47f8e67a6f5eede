/*
 * Holds a venue's name, address and timezone identifier string, copied as-is from the GraphQL
 * venue fields.
 */
package com.zalrito.dateateight.data

data class DateAtEightProposalVenue(
    val name: String,
    val address: String,
    val timezone: String,
) {
    companion object {
        /**
         * Returns fixed sample values, for previews or tests.
         */
        fun mock(): DateAtEightProposalVenue {
            return DateAtEightProposalVenue(
                name = "Cafe de koe",
                address = "Marnixstraat",
                timezone = "Europe/Amsterdam"
            )
        }
    }
}
