/*
 * Carries a single Int, match, through an Android Parcel: writeToParcel writes that one Int, the
 * Parcel constructor reads it back, and CREATOR builds instances from it.
 */
package com.zalrito.shared.models.conversation

import android.os.Parcel
import android.os.Parcelable

data class ICChatScreen(val match: Int) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(match)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICChatScreen> {
        override fun createFromParcel(parcel: Parcel): ICChatScreen {
            return ICChatScreen(parcel)
        }

        override fun newArray(size: Int): Array<ICChatScreen?> {
            return arrayOfNulls(size)
        }
    }
}
