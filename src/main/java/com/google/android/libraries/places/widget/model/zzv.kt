/*
 * Restores an Orientation from its parcelled constant name with valueOf, so a null or unrecognised
 * string throws rather than yielding a default.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

class zzv : Parcelable.Creator<Orientation> {
    override fun createFromParcel(parcel: Parcel): Orientation {
        return Orientation.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<Orientation?> {
        return arrayOfNulls(size)
    }
}
