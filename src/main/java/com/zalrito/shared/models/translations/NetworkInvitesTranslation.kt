/*
 * Holds the invite-related text strings that Gson reads from JSON, for a screen that invites
 * friends and for an invite banner with its own title, text and button.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class NetworkInvitesTranslation(
    @SerializedName("invite_friends_title")
    val inviteFriendsTitle: String,
    @SerializedName("invite_friends_text")
    val inviteFriendsText: String,
    @SerializedName("invite_friends_subtext")
    val inviteFriendsSubtext: String,
    @SerializedName("invite_friends_copy_result")
    val inviteFriendsCopyResult: String,
    @SerializedName("invite_friends_button_close")
    val inviteFriendsButtonClose: String,
    @SerializedName("invite_banner_title")
    val inviteBannerTitle: String,
    @SerializedName("invite_banner_text")
    val inviteBannerText: String,
    @SerializedName("invite_banner_button")
    val inviteBannerButton: String
)
