/*
 * Carries a match alert's id, photo, name and optional title and placeholder, read from JSON
 * (photo from "photo_2") and passed between Android components as a Parcelable.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ICMatchAlert(val id: String,
                        @SerializedName("photo_2") val photo: String,
                        val name: String,
                        val title: String?,
                        val placeholder: String?): Parcelable {

    /**
     * Reads strings in the order writeToParcel writes them. The !! on the first three throws if
     * the parcel holds null for id, photo or name.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(photo)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(placeholder)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ICMatchAlert> {
            override fun createFromParcel(parcel: Parcel): ICMatchAlert {
                return ICMatchAlert(parcel)
            }

            override fun newArray(size: Int): Array<ICMatchAlert?> {
                return arrayOfNulls(size)
            }
        }
    }

}
