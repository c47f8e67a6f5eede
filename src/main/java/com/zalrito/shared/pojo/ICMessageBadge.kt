/*
 * Makes a pair of title and color strings Parcelable; the nested Creator, exposed as the static
 * CREATOR field, rebuilds it from a Parcel.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

class ICMessageBadge(val title: String, val color: String): Parcelable {
    class Creator : Parcelable.Creator<ICMessageBadge> {
        override fun createFromParcel(parcel: Parcel): ICMessageBadge {
            // Reads must follow writeToParcel's order, title then color, and a null string read
            // fails the !! check.
            return ICMessageBadge(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ICMessageBadge?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICMessageBadge> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(color)
    }
}
