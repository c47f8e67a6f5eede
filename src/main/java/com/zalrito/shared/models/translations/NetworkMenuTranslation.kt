/*
 * Holds the strings for a network menu, read by Gson from snake_case keys: buttons for feedback,
 * invites, preferences and leaving, plus a confirmation dialog shown before leaving.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * The property buttonNetworkPreferences reads the key button_preferences, so its Kotlin name
 * differs from its key; the positive and negative labels belong to the leave confirmation.
 */
data class NetworkMenuTranslation(
    @SerializedName("button_share_feedback")
    val buttonShareFeedback: String,
    @SerializedName("button_invite_friends")
    val buttonInviteFriends: String,
    @SerializedName("button_leave_network")
    val buttonLeaveNetwork: String,
    @SerializedName("button_preferences")
    val buttonNetworkPreferences: String,
    @SerializedName("leave_confirmation_title")
    val leaveConfirmationTitle: String,
    @SerializedName("leave_confirmation_text")
    val leaveConfirmationText: String,
    @SerializedName("leave_confirmation_button_positive")
    val leaveConfirmationButtonPositive: String,
    @SerializedName("leave_confirmation_button_negative")
    val leaveConfirmationButtonNegative: String
)
