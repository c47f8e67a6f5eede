/*
 * Holds one icebreaker button's title and optional action, and parcels them as two strings with
 * the title first. ICIceBreaker writes and reads these records inline within its own parcel, so
 * changing the field order here also changes that format.
 */
package com.zalrito.shared.models.icebreaker

import android.os.Parcel
import android.os.Parcelable

/**
 * Structure representing ice breaker button.
 */
data class ICIceBreakerButton(val title: String,
                              val action: String?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(action)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ICIceBreakerButton> {
        override fun createFromParcel(parcel: Parcel): ICIceBreakerButton {
            // Kotlin evaluates arguments left to right, so the title is read before the action, as
            // they were written.
            return ICIceBreakerButton(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<ICIceBreakerButton?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICIceBreakerButton> = Creator()
    }


}
