/*
 * Carries one nullable unfinishedProposalName as a value-compared data record.
 */
package com.zalrito.restrictions

data class DateAtEightRestrictions(
    val unfinishedProposalName: String?
)
