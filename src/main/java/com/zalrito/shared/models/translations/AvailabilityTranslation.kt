/*
 * Holds availability text, read from JSON by Gson, which maps the snake_case keys onto shorter
 * property names.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * The unannotated title and description read JSON keys of the same name.
 */
data class AvailabilityTranslation(
	val title: String,
	val description: String,
	@SerializedName("date_with_label") val dateWith: String,
	@SerializedName("add_more_days_button") val addMore: String,
	@SerializedName("continue_button") val button: String,
	@SerializedName("coffee_option_label") val coffeeLabel: String,
	@SerializedName("drinks_option_label") val drinksLabel: String
)
