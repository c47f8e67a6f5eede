/*
 * A Parcelable model of a banner with required text and an optional icon, which CREATOR rebuilds
 * from what writeToParcel writes.
 */
package com.zalrito.shared.models.conversation

import android.os.Parcel
import android.os.Parcelable

data class ICTopBanner(
        val text: String,
        val icon: String?
) : Parcelable {
    /**
     * Text is read before icon, matching the write order, and a null read for text fails at the
     * !!.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICTopBanner> {
        override fun createFromParcel(parcel: Parcel): ICTopBanner {
            return ICTopBanner(parcel)
        }

        override fun newArray(size: Int): Array<ICTopBanner?> {
            return arrayOfNulls(size)
        }
    }
}
