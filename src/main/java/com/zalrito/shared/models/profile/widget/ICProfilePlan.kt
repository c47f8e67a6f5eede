/*
 * Carries a plan's colour and title and makes it Parcelable: writeToParcel writes the two strings
 * in order, and CREATOR rebuilds the object through the private Parcel constructor, which reads
 * them back in that same order.
 */
package com.zalrito.shared.models.profile.widget

import android.os.Parcel
import android.os.Parcelable

data class ICProfilePlan(
    val colour    : String,
    val title     : String
) : Parcelable
{
    // Reads must follow the order of writeToParcel, colour then title; the !! throws if a null
    // string comes back.
    private constructor(parcel : Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ICProfilePlan

        if (colour != other.colour) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 1
        result = 31 * result + colour.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(colour)
        parcel.writeString(title)
    }

    // Zero, since no file descriptors are written.
    override fun describeContents(): Int = 0
    companion object CREATOR : Parcelable.Creator<ICProfilePlan> {
        override fun createFromParcel(parcel: Parcel): ICProfilePlan {
            return ICProfilePlan(parcel)
        }

        override fun newArray(size: Int): Array<ICProfilePlan?> {
            return arrayOfNulls(size)
        }
    }
}
