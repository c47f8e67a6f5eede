/*
 * A titled list of setting items with trailing text that can travel in a Parcel; the Parcel
 * constructor reads title, items and text in the order writeToParcel writes them, so any field
 * change must touch both.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

class ICGenderSection constructor(val title:String, val items:List<ICSettingItem>, val text:String):Parcelable {
    /**
     * A missing list becomes an empty ArrayList and missing strings become empty ones.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.createTypedArrayList(ICSettingItem.CREATOR) ?: ArrayList(),
            parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeTypedList(items)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICGenderSection> {
        override fun createFromParcel(parcel: Parcel): ICGenderSection {
            return ICGenderSection(parcel)
        }

        override fun newArray(size: Int): Array<ICGenderSection?> {
            return arrayOfNulls(size)
        }
    }

}
