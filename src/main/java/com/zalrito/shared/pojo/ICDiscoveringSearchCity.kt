/*
 * City entry made of three optional strings: title, value and label. Both sides of the parcel code
 * use one fixed order, so swapping a line on only one side silently mixes up the values on read.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

data class ICDiscoveringSearchCity(val title: String?, val value: String?, val label: String?) : Parcelable {
    /**
     * Reads title, value, label in the order writeToParcel wrote them; null strings come back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(value)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICDiscoveringSearchCity> {
        override fun createFromParcel(parcel: Parcel): ICDiscoveringSearchCity {
            return ICDiscoveringSearchCity(parcel)
        }

        override fun newArray(size: Int): Array<ICDiscoveringSearchCity?> {
            return arrayOfNulls(size)
        }
    }
}
