/*
 * Reads an AutocompleteUiCustomization field by field, in the same order the writer used. Each
 * nullable value is preceded by an int flag, where 0 means null and any other number means the
 * value follows.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

class zzo : Parcelable.Creator<AutocompleteUiCustomization?> {
    override fun createFromParcel(parcel: Parcel): AutocompleteUiCustomization {
        return AutocompleteUiCustomization(if (parcel.readInt() == 0) null else AutocompleteListDensity.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else AutocompleteUiIcon.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt())
    }

    override fun newArray(size: Int): Array<AutocompleteUiCustomization?> {
        return arrayOfNulls(size)
    }
}
