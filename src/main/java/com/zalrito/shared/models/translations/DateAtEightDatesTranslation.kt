/*
 * Holds translated text for the dates screens as Gson reads it from JSON; most fields are
 * key-to-string maps, while menu and emptyState nest typed objects.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * Fields without SerializedName are matched by property name, so renaming list, menu or feedback
 * changes the JSON key read.
 */
data class DateAtEightDatesTranslation(
    val list: Map<String, String>,
    @SerializedName("date_confirmed")
    val dateConfirmed: Map<String, String>,
    val menu: DateAtEightDatesMenuTranslation,
    @SerializedName("cancel_confirm_alert")
    val cancelConfirmAlert: Map<String, String>,
    @SerializedName("cancel_reason")
    val cancelReason: Map<String, String>,
    val feedback: Map<String, String>,
    @SerializedName("empty_state")
    val emptyState: DateAtEightEmptyStateTranslation,
)
