/*
 * Carries the text labels for the email code entry screen. Gson maps the hyphenated JSON keys to
 * camel-case fields through SerializedName. The Parcelable support writes the six strings in field
 * order and reads them back in that same order.
 */
package com.zalrito.shared.models.intro

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ICEmailCodeScreen(
        val title: String,
        val text: String,
        val placeholder: String,
        @SerializedName("resend-waiting")
        val resendWaiting: String,
        @SerializedName("resend-now")
        val resendNow: String,
        @SerializedName("error-text")
        val errorText: String
) : Parcelable {
    /**
     * Reads the six strings by position, so this order must match writeToParcel. Swapping two
     * lines would silently put text into the wrong fields, and any null string throws.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    /**
     * The write order here sets the parcel layout that the constructor expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(placeholder)
        parcel.writeString(resendWaiting)
        parcel.writeString(resendNow)
        parcel.writeString(errorText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICEmailCodeScreen> {
        override fun createFromParcel(parcel: Parcel): ICEmailCodeScreen {
            return ICEmailCodeScreen(parcel)
        }

        override fun newArray(size: Int): Array<ICEmailCodeScreen?> {
            return arrayOfNulls(size)
        }
    }
}
