/*
 * Display strings for the email settings screen, mapped by Gson from snake_case JSON keys to
 * shorter property names.
 */
package com.zalrito.shared.models.profile

import com.google.gson.annotations.SerializedName

/**
 * Two button labels exist: one for a plain save and one for save and verify.
 */
data class Labels(
    @SerializedName("title") val title: String,
    @SerializedName("email_address_section_label") val addressSectionLabel: String,
    @SerializedName("email_settings_section_label") val settingsSectionLabel: String,
    @SerializedName("email_field_placeholder") val fieldPlaceholder: String,
    @SerializedName("receive_email_label") val receiveEmailLabel: String,
    @SerializedName("receive_promotions_label") val receivePromotionsLabel: String,
    @SerializedName("receive_announcements_label") val receiveAnnouncementsLabel: String,
    @SerializedName("save_button_label") val saveBtnLabel: String,
    @SerializedName("save_and_verify_button_label") val saveVerifyBtnLabel: String
)
