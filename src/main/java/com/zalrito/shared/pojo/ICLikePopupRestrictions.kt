/*
 * Holds the one like-availability flag from the popup's JSON restrictions and carries it across a
 * Parcel as a single int, 1 for true and 0 for false; on reading, any nonzero int becomes true.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ICLikePopupRestrictions(
        @SerializedName("is-like-available")
        val isLikeAvailable: Boolean) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ICLikePopupRestrictions> {
        override fun createFromParcel(parcel: Parcel): ICLikePopupRestrictions {
            return ICLikePopupRestrictions(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ICLikePopupRestrictions?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isLikeAvailable) 1 else 0)
    }
}
