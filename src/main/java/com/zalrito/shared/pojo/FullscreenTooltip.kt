/*
 * Holds one tooltip's text, icon and timeout and writes them to an Android Parcel by hand. The
 * Parcel constructor must read the fields in exactly the order that writeToParcel writes them.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

data class FullscreenTooltip(
    val text: String?,
    val icon: String?,
    val timeout: Long?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(icon)
        // A null timeout is written as 0, so after a round trip through a Parcel it reads back as
        // 0 rather than null.
        parcel.writeLong(timeout ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FullscreenTooltip> {
        override fun createFromParcel(parcel: Parcel): FullscreenTooltip {
            return FullscreenTooltip(parcel)
        }

        override fun newArray(size: Int): Array<FullscreenTooltip?> {
            return arrayOfNulls(size)
        }
    }

}
