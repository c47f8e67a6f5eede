/*
 * Turns the constant name read from a parcel back into a MediaSize, and a missing or unknown name
 * throws.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

class zzu : Parcelable.Creator<MediaSize> {
    override fun createFromParcel(parcel: Parcel): MediaSize {
        return MediaSize.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<MediaSize?> {
        return arrayOfNulls(size)
    }
}
