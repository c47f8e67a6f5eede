/*
 * Holds one messages section with a required title, and packs it into an Android Parcel in the
 * order title, icon, action.
 */
package com.zalrito.shared.models.messages

import android.os.Parcel
import android.os.Parcelable

data class ICMessagesSection(
    val title: String,
    val icon: String?,
    val action: String?
) : Parcelable {

    /**
     * Title must be non-null: a null read from the parcel throws at the assertion, so this read
     * order must match writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(icon)
        parcel.writeString(action)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICMessagesSection> {
        override fun createFromParcel(parcel: Parcel): ICMessagesSection {
            return ICMessagesSection(parcel)
        }

        override fun newArray(size: Int): Array<ICMessagesSection?> {
            return arrayOfNulls(size)
        }
    }
}
