/*
 * Groups the signup, invite and login sections, each an ICInviteObject, into one parsed object.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICInvite(
        @SerializedName("signup") val signup: ICInviteObject,
        @SerializedName("invite") val invite: ICInviteObject,
        @SerializedName("login") val login: ICInviteObject
) {
    /**
     * Returns true only when all three sections are present, since Gson can leave missing keys
     * null.
     */
    fun hasData() = signup != null && invite != null && login != null
}
