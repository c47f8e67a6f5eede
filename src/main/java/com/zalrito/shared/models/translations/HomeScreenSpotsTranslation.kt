/*
 * Gson-mapped texts for the spots section: title, see-all label and button text.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class HomeScreenSpotsTranslation(
		val title: String,
		@SerializedName("see_all") val seeAll: String,
		@SerializedName("button_text") val spotsBtnText: String
)
