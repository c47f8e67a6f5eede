/*
 * Carries one Int that Gson reads from the code_resend_timeout_seconds_left JSON key, and writes
 * that single value into a Parcel and reads it back.
 */
package com.zalrito.shared.models.intro

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ICVerifyEmailData(
        @SerializedName("code_resend_timeout_seconds_left")
        val timeout: Int
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Only timeout is written, so the Parcel holds exactly one Int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(timeout)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ICVerifyEmailData> = object : Parcelable.Creator<ICVerifyEmailData> {
            override fun createFromParcel(parcel: Parcel): ICVerifyEmailData {
                // Reads back the one Int that writeToParcel wrote, so this needs no field order to
                // match.
                return ICVerifyEmailData(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ICVerifyEmailData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
