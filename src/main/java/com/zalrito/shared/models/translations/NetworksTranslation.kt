/*
 * Holds the network section's text as read by Gson from a JSON translation object. Each screen or
 * area is nested as its own translation object, and the four tab labels are plain strings.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class NetworksTranslation(
    @SerializedName("network_join_invite_code")
    val networkJoinInviteCodeScreen: NetworkJoinInviteCode,
    @SerializedName("network_join_description_screen")
    val networkJoinDescriptionScreen: NetworkDescriptionTranslation,
    @SerializedName("network_welcome_screen")
    val networkWelcomeScreen: NetworkWelcomeTranslation,
    @SerializedName("network_update_screen")
    val networkUpdateScreen: NetworkUpdateTranslation,
    @SerializedName("network_waiting_list_screen")
    val networkWaitingListScreen: NetworkWaitingListTranslation,
    val questions: NetworkQuestionsTranslation,
    @SerializedName("tab_invite_friends")
    val tabInviteFriends: String,
    @SerializedName("tab_events")
    val tabEvents: String,
    @SerializedName("tab_members")
    val tabMembers: String,
    @SerializedName("tab_feedback")
    val tabFeedback: String,
    @SerializedName("network_menu")
    val networkMenuTranslation: NetworkMenuTranslation,
    @SerializedName("network_invites")
    val networkInvites: NetworkInvitesTranslation,
    @SerializedName("network_events")
    val networkEvents: NetworkEventsTranslation,
    val preferences: NetworkPreferencesTranslation,
)
