/*
 * Holds calendar labels as string-to-string maps filled from JSON.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class CalendarTranslation(
	val weekdays: Map<String, String>,
	val months: Map<String, String>,
	@SerializedName("day_of_month") val dayOfMonth: Map<String, String>
)
