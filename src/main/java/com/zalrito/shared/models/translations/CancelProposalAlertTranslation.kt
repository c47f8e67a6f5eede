/*
 * Holds cancel-proposal alert text; Gson reads the two button labels from confirm_button and
 * cancel_button.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class CancelProposalAlertTranslation(
	val title: String,
	val description: String,
	@SerializedName("confirm_button") val positiveButton: String,
	@SerializedName("cancel_button") val negativeButton: String
)
