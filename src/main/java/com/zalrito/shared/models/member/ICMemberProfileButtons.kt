/*
 * Passes the like, skip and superlike flags through Android Parcels, one int each.
 */
package com.zalrito.shared.models.member

import android.os.Parcel
import android.os.Parcelable

class ICMemberProfileButtons(val like: Boolean, val skip: Boolean, val superlike: Boolean) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order like, skip, superlike must match the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (like) 1 else 0)
        dest.writeInt(if (skip) 1 else 0)
        dest.writeInt(if (superlike) 1 else 0)
    }

    class Creator : Parcelable.Creator<ICMemberProfileButtons> {
        override fun createFromParcel(parcel: Parcel): ICMemberProfileButtons {
            // Nonzero reads as true; the arguments are read left to right.
            return ICMemberProfileButtons(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ICMemberProfileButtons?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up CREATOR as a static Java field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ICMemberProfileButtons> = Creator()
    }

}
