/*
 * Groups the enrollment screens' translations, one nested object per screen, each bound to its
 * JSON key by SerializedName.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from keys: timeScreen reads activity_preference_screen and placeScreen
 * reads neighbourhood_preference_screen, so only the annotation strings must match the JSON.
 */
data class DateAtEightEnrollmentTranslation(
    @SerializedName("how_it_works_screen")
    val howItWorksScreen: DateAtEightHowItWorksTranslation,
    @SerializedName("enable_notifications_screen")
    val enableNotificationsScreen: DateAtEightEnableNotificationsTranslation,
    @SerializedName("activity_preference_screen")
    val timeScreen: DateAtEightTimeTranslation,
    @SerializedName("neighbourhood_preference_screen")
    val placeScreen: DateAtEightPlaceTranslation,
    @SerializedName("get_ready_screen")
    val getReadyScreen: DateAtEightGetReadyTranslation,
)
