/*
 * Search-field text with an optional placeholder and an optional cancel label. Reading and writing
 * use the same two-string order.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

data class ICDiscoveringSearchField(val placeholder: String?, val cancel: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placeholder)
        parcel.writeString(cancel)
    }

    /**
     * Zero means the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICDiscoveringSearchField> {
        override fun createFromParcel(parcel: Parcel): ICDiscoveringSearchField {
            return ICDiscoveringSearchField(parcel)
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<ICDiscoveringSearchField?> {
            return arrayOfNulls(size)
        }
    }
}
