/*
 * Holds the home screen recommendations texts that Gson reads from JSON, mapping the snake_case
 * keys onto Kotlin properties through SerializedName.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * Only userAgeLabel is declared nullable; there are separate morning, afternoon and evening
 * titles, and empty_screen holds a nested translation object.
 */
data class HomeScreenRecommendationsTranslation(
		@SerializedName("title_morning") val titleMorning: String,
		@SerializedName("title_afternoon") val titleAfternoon: String,
		@SerializedName("title_evening") val titleEvening: String,
		val subtitle: String,
		@SerializedName("card_see_more_text") val moreLabel: String,
		@SerializedName("user_like_info_tooltip") val likeInfoLabel: String,
		@SerializedName("user_match_info_tooltip") val matchInfoLabel: String,
        @SerializedName("user_label_age") val userAgeLabel : String?,
        @SerializedName("empty_screen") val emptyRecommendationsTranslation: EmptyRecommendationsTranslation
)
