/*
 * Holds the email code button's label and makes it Parcelable by writing and reading that single
 * string.
 */
package com.zalrito.shared.models.intro

import android.os.Parcel
import android.os.Parcelable

data class ICEmailCodeButton(
        val label: String
) : Parcelable {

    /**
     * Reads the label back from the parcel; the not-null assertion throws if the parcel held a
     * null string.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICEmailCodeButton> {
        override fun createFromParcel(parcel: Parcel): ICEmailCodeButton {
            return ICEmailCodeButton(parcel)
        }

        override fun newArray(size: Int): Array<ICEmailCodeButton?> {
            return arrayOfNulls(size)
        }
    }
}
