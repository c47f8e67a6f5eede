/*
 * Collects the translation groups for proposing a date, each parsed by Gson from the JSON key
 * given in its annotation.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * The unannotated availability and venue are read from keys matching their names, while
 * unmatchalert and overview take differently named keys.
 */
data class DateAtEightProposeTranslation(
    @SerializedName("its_a_date")
    val itsADate: ItsADateTranslation,
    @SerializedName("plan_a_date")
    val planADate: PlanADateTranslation,
    @SerializedName("unmatch_alert")
    val unmatchalert: UnmatchAlertTranslation,
    val availability: AvailabilityTranslation,
    val venue: VenueTranslation,
    @SerializedName("proposal_overview")
    val overview: ProposalOverviewTranslation,
    @SerializedName("leave_planning_alert")
    val leavePlanningAlert: LeavePlanningAlertTranslation
)
