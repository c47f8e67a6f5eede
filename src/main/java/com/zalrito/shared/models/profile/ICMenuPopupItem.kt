/*
 * Menu entry pairing an action key with a label, made parcelable by writing and then reading both
 * strings in the same order.
 */
package com.zalrito.shared.models.profile

import android.os.Parcel
import android.os.Parcelable

data class ICMenuPopupItem(val action: String, val label: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(action)
        dest.writeString(label)
    }

    class Creator : Parcelable.Creator<ICMenuPopupItem> {
        /**
         * Reads action first, then label, matching the write order; each !! throws if a string
         * comes back null.
         */
        override fun createFromParcel(parcel: Parcel) =
            ICMenuPopupItem(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<ICMenuPopupItem>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICMenuPopupItem> = Creator()
    }
}
