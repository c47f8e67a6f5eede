/*
 * Holds one network entry read from JSON by Gson and keeps the raw status strings private so
 * callers use the mapping methods. visibility(), networkStatus() and userStatus() compare the raw
 * strings with the enum type values. Any unmatched or null value falls back to Public, Live or
 * None. buttonAlias() combines network status and user status into a string key.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class NetworkBanner(
    val id: Int,
    @SerializedName("network_status")
    private val networkStatus: String,
    @SerializedName("visibility_status")
    private val visibility: String,
    @SerializedName("user_status")
    val userStatus: String?,
    @SerializedName("banner_picture")
    val picture: String,
    @SerializedName("background_picture")
    val background: String,
    val description: String,
    val name: String,
    val location: String,
    @SerializedName("button_alias")
    val button: String,
    @SerializedName("members_counter")
    val counter: String?,
    val applyCode: Boolean,
    val mapPending: Boolean = false,
    val userUnavailable: Boolean = false
) {
    /**
     * None has a null type; userStatus() never compares against it and returns it only as the
     * fallback.
     */
    enum class UserStatus(val type: String?) {
        None(null),
        Pending("pending"),
        Waiting("waiting"),
        Approved("approved")
    }

    enum class Visibility(val type: String) {
        Public("public"),
        Private("private")
    }

    enum class NetworkStatus(val type: String) {
        Live("live"),
        WaitingList("waiting_list")
    }

    fun visibility() =
        if (visibility == Visibility.Private.type) Visibility.Private else Visibility.Public

    fun networkStatus() =
        if (networkStatus == NetworkStatus.WaitingList.type) NetworkStatus.WaitingList else NetworkStatus.Live

    fun userStatus() =
        if (userStatus == UserStatus.Waiting.type) UserStatus.Waiting
    else if (userStatus == UserStatus.Approved.type) UserStatus.Approved
    else if (userStatus == UserStatus.Pending.type) UserStatus.Pending
    else UserStatus.None

    /**
     * For an approved user this gives "status_waiting_list" on a waiting-list network but
     * "status_member" on a live one; pending, waiting and unmatched users get the same key in both
     * branches.
     */
    fun buttonAlias(): String {
        return if (networkStatus == NetworkStatus.WaitingList.type) {
            if (userStatus == UserStatus.Pending.type) "status_pending_registration"
            else if (userStatus == UserStatus.Approved.type) "status_waiting_list"
            else if (userStatus == UserStatus.Waiting.type) "status_waiting_list"
            else "status_join"
        } else {
            if (userStatus == UserStatus.Pending.type) "status_pending_registration"
            else if (userStatus == UserStatus.Approved.type) "status_member"
            else if (userStatus == UserStatus.Waiting.type) "status_waiting_list"
            else "status_join"
        }
    }

    companion object {
        /**
         * Placeholder banner with id 0, empty strings and null optionals, while mapPending and
         * userUnavailable keep their false defaults.
         */
        fun empty() =
            NetworkBanner(
                0, "", "", null, "",
                "", "", "", "", "", null, false
            )
    }
}
