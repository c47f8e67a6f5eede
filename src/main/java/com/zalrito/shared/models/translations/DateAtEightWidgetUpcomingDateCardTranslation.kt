/*
 * Card title plus day labels, decoded from a JSON object into a string map.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class DateAtEightWidgetUpcomingDateCardTranslation(
    val title: String,
    @SerializedName("day_labels") val dayLabels: Map<String, String>
)
