/*
 * Stores a button's label and optional action, parcelled as two strings in order. The label is
 * asserted non-null on read, and the action may come back null.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

data class ICConversationFinishedButton(var label: String, var action: String?): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(action)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICConversationFinishedButton> {
        override fun createFromParcel(parcel: Parcel): ICConversationFinishedButton {
            return ICConversationFinishedButton(
                parcel.readString()!!,
                parcel.readString() )
        }

        override fun newArray(size: Int): Array<ICConversationFinishedButton?> {
            return arrayOfNulls(size)
        }
    }
}
