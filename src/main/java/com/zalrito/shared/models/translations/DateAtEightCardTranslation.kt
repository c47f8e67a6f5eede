/*
 * Holds one translated string, the activity time text for a card.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class DateAtEightCardTranslation(
    @SerializedName("activity_time_text") val activityTimeText: String
)
