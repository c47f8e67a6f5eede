/*
 * Parcels the header's four nullable strings and then an optional Fullness. Fullness is not
 * Parcelable itself, so its value is written inline after a presence flag.
 */
package com.zalrito.shared.models.profile.widget

import android.os.Parcel
import android.os.Parcelable

/**
 * The header of the profile tab: the member's name and role, photo, the action the photo opens
 * and how complete the profile is (fullness.value, 0 to 1).
 */
data class ICProfileInfo(
    val name: String?,
    val role: String?,
    val photo: String?,
    val action: String?,
    val fullness: Fullness?
) : Parcelable {

    /**
     * The value may be null even when the Fullness object exists.
     */
    data class Fullness(val value: Float?)

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Fullness(parcel.readValue(Float::class.java.classLoader) as Float?)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(role)
        parcel.writeString(photo)
        parcel.writeString(action)
        /**
         * This keeps null fullness (flag 0) apart from Fullness(null) (flag 1, then a null value).
         * Both cases read back as they were written.
         */
        if (fullness == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // writeValue records a type tag, so a null Float survives the round trip.
            parcel.writeValue(fullness.value)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICProfileInfo> = object : Parcelable.Creator<ICProfileInfo> {
            override fun createFromParcel(parcel: Parcel): ICProfileInfo = ICProfileInfo(parcel)

            override fun newArray(size: Int): Array<ICProfileInfo?> = arrayOfNulls(size)
        }
    }
}
