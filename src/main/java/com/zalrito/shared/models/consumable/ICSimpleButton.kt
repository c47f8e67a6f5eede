/*
 * Button model holding only a title, parcelled as a single string. ICConsumableBundle calls its
 * companion's createFromParcel directly to read it inline at its position in the bundle's parcel.
 */
package com.zalrito.shared.models.consumable

import android.os.Parcel
import android.os.Parcelable

data class ICSimpleButton(val title: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICSimpleButton> {
        override fun createFromParcel(parcel: Parcel): ICSimpleButton {
            // The !! throws NullPointerException if the parcel holds null here.
            return ICSimpleButton(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ICSimpleButton?> {
            return arrayOfNulls(size)
        }
    }
}
