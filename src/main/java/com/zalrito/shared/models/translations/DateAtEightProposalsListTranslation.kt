/*
 * Holds the text labels for a list of date-at-eight proposals, filled in by Gson. Each snake_case
 * JSON key is mapped to a camelCase property.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields by reflection rather than through this constructor, so a key missing from
 * the JSON is not rejected by Kotlin's non-null String types.
 */
data class DateAtEightProposalsListTranslation(
    @SerializedName("sent_you_proposal_label")
    val sentYouProposalLabel: String,
    @SerializedName("your_proposal_label")
    val yourProposalLabel: String,
    @SerializedName("proposed_different_time_label")
    val proposedDifferentTimeLabel: String,
    @SerializedName("hours_left_label")
    val hoursLeftLabel: String,
    @SerializedName("expired_label")
    val expiredLabel: String,
    @SerializedName("remove_proposal_action")
    val removeProposalAction: String,
    @SerializedName("out_of_date_error")
    val outOfDateError: String
)
