/*
 * Gson-mapped trips section texts, using the same JSON keys as the spots translation.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class HomeScreenTripsTranslation(
		val title: String,
		@SerializedName("see_all") val seeAll: String,
		@SerializedName("button_text") val tripsBtnText: String
)
