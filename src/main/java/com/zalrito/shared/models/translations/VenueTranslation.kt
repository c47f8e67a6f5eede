/*
 * Holds venue proposal screen text parsed by Gson; title and description match their JSON keys,
 * while the other five properties are renamed from longer keys such as continue_button.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class VenueTranslation(
    val title: String,
    val description: String,
    @SerializedName("propose_venue_label") val venueLabel: String,
    @SerializedName("venue_placeholder") val venuePlaceholder: String,
    @SerializedName("continue_button") val button: String,
    @SerializedName("coffee_option_label") val coffeeLabel: String,
    @SerializedName("drinks_option_label") val drinksLabel: String
)
