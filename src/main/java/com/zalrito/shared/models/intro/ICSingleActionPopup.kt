/*
 * Holds a popup's label, text and positive string, all non-null, and writes them to a Parcel and
 * reads them back in one fixed order.
 */
package com.zalrito.shared.models.intro

import android.os.Parcel
import android.os.Parcelable

data class ICSingleActionPopup(
        val label: String,
        val text: String,
        val positive: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The order here (label, text, positive) must match the order of the reads in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(text)
        dest.writeString(positive)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ICSingleActionPopup> = object : Parcelable.Creator<ICSingleActionPopup> {
            override fun createFromParcel(parcel: Parcel): ICSingleActionPopup {
                // Each !! asserts that the string is present; writeToParcel writes only non-null
                // values, so a Parcel it produced reads back without throwing.
                return ICSingleActionPopup(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ICSingleActionPopup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
