/*
 * A name and label pair that can be passed through a Parcel; writeToParcel and the Parcel
 * constructor must keep the same order, name then label.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

class ICGenderGroup constructor(val name:String, val label:String):Parcelable {
    /**
     * A null string read from the Parcel becomes empty rather than failing.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICGenderGroup> {
        override fun createFromParcel(parcel: Parcel): ICGenderGroup {
            return ICGenderGroup(parcel)
        }

        override fun newArray(size: Int): Array<ICGenderGroup?> {
            return arrayOfNulls(size)
        }
    }

}
