/*
 * Rebuilds an AutocompleteListDensity from the constant name stored as a string in the parcel. A
 * null string or an unknown name throws instead of returning null.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

class zzn : Parcelable.Creator<AutocompleteListDensity> {
    override fun createFromParcel(parcel: Parcel): AutocompleteListDensity {
        return AutocompleteListDensity.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<AutocompleteListDensity?> {
        return arrayOfNulls(size)
    }
}
