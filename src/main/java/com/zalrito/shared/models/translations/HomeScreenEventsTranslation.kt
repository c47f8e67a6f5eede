/*
 * Holds the events section title, and seeAll reads the see_all key.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class HomeScreenEventsTranslation(
    val title: String,
    @SerializedName("see_all")
    val seeAll: String
)
