/*
 * Holds the two translated button labels for cancelling a proposal, read from snake_case JSON
 * keys.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class DateAtEightCancelProposalTranslation(
    @SerializedName("cancel_proposal_button") val cancelProposalButton: String,
    @SerializedName("cancel_button") val cancelButton: String,
)
