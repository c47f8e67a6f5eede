/*
 * Groups the translation blocks for the proposal screens into one object that Gson fills from a
 * nested JSON object. Each property except one is itself another translation type, so one parse
 * builds the whole tree.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * Property "list" has no SerializedName, so Gson reads it from the JSON key "list". The key
 * "accept_proposal" is singular while its property is plural.
 */
data class DateAtEightProposalsTranslation(
    @SerializedName("accept_proposal")
    val acceptProposals: DateAtEightAcceptProposalTranslation,
    @SerializedName("new_proposal")
    val newProposal: DateAtEightNewProposalTranslation,
    @SerializedName("date_confirmed")
    val dateConfirmed: DateAtEightDateConfirmedTranslation,
    @SerializedName("propose_alternative_availability_description")
    val proposeAlternativeAvailabilityDescription: String,
    val list: DateAtEightProposalsListTranslation,
    @SerializedName("cancel_proposal")
    val cancelProposal: DateAtEightCancelProposalTranslation,
    @SerializedName("cancel_proposal_alert")
    val cancelProposalAlert: CancelProposalAlertTranslation,
    @SerializedName("empty_state")
    val emptyState: DateAtEightEmptyStateTranslation
)
