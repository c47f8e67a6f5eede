/*
 * Recreates an AutocompleteUiIcon from the single int it was parcelled as, and newArray gives a
 * null-filled array of the requested size.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

class zzp : Parcelable.Creator<AutocompleteUiIcon> {
    override fun createFromParcel(parcel: Parcel): AutocompleteUiIcon {
        return AutocompleteUiIcon(parcel.readInt())
    }

    override fun newArray(size: Int): Array<AutocompleteUiIcon?> {
        return arrayOfNulls(size)
    }
}
