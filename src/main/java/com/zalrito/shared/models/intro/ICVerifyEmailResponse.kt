/*
 * Holds the result of submitting an email address as read from JSON by Gson: the address, the
 * seconds left before a code can be resent, and whether login is allowed. It is parceled as a
 * string, an int and a boolean stored as an int, in that order, and createFromParcel reads them
 * back in the same order, asserting that the email is non-null.
 */
package com.zalrito.shared.models.intro

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICServiceResponse

data class ICVerifyEmailResponse(@SerializedName("email_address") val email: String,
                                 @SerializedName("code_resend_timeout_seconds_left") val timeout: Int,
                                 @SerializedName("is_login_allowed") val loginAllowed: Boolean) : ICServiceResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeInt(timeout)
        parcel.writeInt(if (loginAllowed) 1 else 0)
    }

    class Creator : Parcelable.Creator<ICVerifyEmailResponse> {
        override fun createFromParcel(parcel: Parcel): ICVerifyEmailResponse {
            return ICVerifyEmailResponse(parcel.readString()!!, parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ICVerifyEmailResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICVerifyEmailResponse> = Creator()
    }


}
