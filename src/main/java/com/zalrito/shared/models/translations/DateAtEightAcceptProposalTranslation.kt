/*
 * Holds proposal-acceptance text from JSON, mapping continue_button to positiveButton and
 * unmatch_button to negativeButton.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class DateAtEightAcceptProposalTranslation(
	val title: String,
	val tagline: String,
	val description: String,
	@SerializedName("continue_button") val positiveButton: String,
	@SerializedName("unmatch_button") val negativeButton: String
)
