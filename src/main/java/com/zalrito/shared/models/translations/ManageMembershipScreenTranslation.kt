/*
 * Holds the localized strings for a membership management screen, filled by Gson from a
 * translation JSON object: weekly and monthly subscription texts, texts for active, cancelled and
 * expired status, a primary button, helper text and a two-button alert.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * Gson matches header and title by their own names and every other property by its snake_case
 * SerializedName key; Gson does not reject a key missing from the JSON, so that String is left
 * null despite its non-null type.
 */
data class ManageMembershipScreenTranslation(
    val header: String,
    val title: String,
    @SerializedName("subscription_label") val subscriptionLabel: String,
    @SerializedName("status_label") val statusLabel: String,
    @SerializedName("subscription_text_week") val subscriptionTextWeek: String,
    @SerializedName("subscription_text_month") val subscriptionTextMonth: String,
    @SerializedName("status_active_description") val statusActiveDescription: String,
    @SerializedName("status_cancelled_text") val statusCancelledText: String,
    @SerializedName("status_cancelled_description") val statusCancelledDescription: String,
    @SerializedName("status_expired_text") val statusExpiredText: String,
    @SerializedName("status_expired_description") val statusExpiredDescription: String,
    @SerializedName("primary_button") val primaryButton: String,
    @SerializedName("helper_text") val helperText: String,
    @SerializedName("alert_title") val alertTitle: String,
    @SerializedName("alert_text") val alertText: String,
    @SerializedName("alert_positive_button_text") val alertPositive: String,
    @SerializedName("alert_negative_button_text") val alertNegative: String
)
