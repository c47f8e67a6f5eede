/*
 * Holds the translated labels, buttons, calendar event title and share text for a confirmed date.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * Only title keeps its property name as JSON key; calendarButton, for one, reads
 * add_to_calendar_button.
 */
data class DateAtEightDateConfirmedTranslation(
    val title: String,
    @SerializedName("where_label") val whereLabel: String,
    @SerializedName("when_label") val whenLabel: String,
    @SerializedName("add_to_calendar_button") val calendarButton: String,
    @SerializedName("close_button") val closeButton: String,
    @SerializedName("calendar_event_title") val calendarEventTitle: String,
    @SerializedName("share_text") val shareText: String,
)
