/*
 * Wraps one optional button label as a Parcelable, so it can be passed between Android components.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

data class ICTipsSlideButton(val label: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICTipsSlideButton> {
        override fun createFromParcel(parcel: Parcel): ICTipsSlideButton {
            // Reads back the single string that writeToParcel wrote, so a null label stays null
            // after the round trip.
            return ICTipsSlideButton(parcel.readString())
        }

        override fun newArray(size: Int): Array<ICTipsSlideButton?> {
            return arrayOfNulls(size)
        }
    }
}
