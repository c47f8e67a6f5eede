/*
 * Carries the result of an email-code check as two nullable flags, read from JSON by Gson and
 * parceled for passing between Android components. Each flag is written as a presence int
 * followed, only when the flag is present, by a value int, so null, false and true stay distinct
 * after a round trip.
 */
package com.zalrito.shared.models.intro

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICSession

data class ICVerifyEmailCodeResponse(@SerializedName("is_code_resend_required") val codeResendRequired: Boolean?,
                                     @SerializedName("is_code_verified") val codeVerified: Boolean?) : ICSession(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, null writes 0, false writes 1 then 0, and true writes 1 then 1.
        if (codeResendRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (codeResendRequired!!) 1 else 0)
        }
        if (codeVerified == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (codeVerified!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ICVerifyEmailCodeResponse> {
        override fun createFromParcel(parcel: Parcel): ICVerifyEmailCodeResponse {
            return ICVerifyEmailCodeResponse(
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt() != 0
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt() != 0
                    })
        }

        override fun newArray(size: Int): Array<ICVerifyEmailCodeResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICVerifyEmailCodeResponse> = Creator()
    }
}
