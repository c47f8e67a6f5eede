/*
 * Holds proposal dialog text, including where and when labels, parsed by Gson;
 * propose_alternative_button fills negativeButton and accept_button fills positiveButton.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class DateAtEightNewProposalTranslation(
    val title: String,
    @SerializedName("where_label") val whereLabel: String,
    @SerializedName("when_label") val whenLabel: String,
    @SerializedName("propose_alternative_button") val negativeButton: String,
    @SerializedName("accept_button") val positiveButton: String
)
