/*
 * Holds an alert's title, text and positive-button label, each nullable; Gson fills positiveButton
 * from the positive-button JSON key, and the Parcelable methods let an instance travel inside a
 * Parcel.
 */
package com.zalrito.shared.models.intro

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ICSimpleAlert(
        val title: String?,
        val text: String?,
        @SerializedName("positive-button")
        val positiveButton: String?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the three strings in a fixed order, and createFromParcel must read them back in that
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
        dest.writeString(positiveButton)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ICSimpleAlert> = object : Parcelable.Creator<ICSimpleAlert> {
            override fun createFromParcel(source: Parcel): ICSimpleAlert {
                // Reads title, text and positiveButton in written order; a null that writeString
                // stored comes back as null.
                return ICSimpleAlert(source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<ICSimpleAlert?> {
                return arrayOfNulls(size)
            }
        }
    }
}
