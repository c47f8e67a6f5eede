/*
 * Carries the strings for an invite-code entry form: title, body text, profile-widget text, input
 * placeholder, error text and two buttons.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class NetworkJoinInviteCode(
    val title: String,
    val text: String,
    @SerializedName("text_profile_widget")
    val textProfileWidget: String,
    val placeholder: String,
    @SerializedName("error_text")
    val errorText: String,
    @SerializedName("button_primary")
    val primaryAction: String,
    @SerializedName("button_secondary")
    val secondaryAction: String
)
