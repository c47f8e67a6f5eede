/*
 * Gathers each home screen section's translation into one object, so a single Gson parse of the
 * JSON fills the whole nested tree.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * Only upcomingEvents and dailyPicks need SerializedName; the other fields match their JSON keys
 * by name.
 */
data class HomeScreenTranslation(
		val recommendations: HomeScreenRecommendationsTranslation,
		@SerializedName("upcoming_events") val upcomingEvents: HomeScreenEventsTranslation,
		val discover: HomeScreenDiscoverTranslation,
		val trips: HomeScreenTripsTranslation,
		val spots: HomeScreenSpotsTranslation,
		val payment: HomeScreenPaymentTranslation,
		val consumable: HomeScreenConsumablesTranslation,
		val networks: HomeScreenNetworkTranslation,
		val members: HomeScreenMembersTranslation,
		@SerializedName("daily_picks") val dailyPicks: HomeScreenDailyPicksTranslation
)
