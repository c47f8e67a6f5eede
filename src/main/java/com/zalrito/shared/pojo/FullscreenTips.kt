/*
 * Holds a timeout and a list of fullscreen tooltips and writes them to an Android Parcel by hand.
 * writeToParcel writes the timeout and then the list, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

data class FullscreenTips(
    val timeout: Long,
    val items: List<FullscreenTooltip>?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.createTypedArrayList(FullscreenTooltip.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(timeout)
        // A null items list is written as a null marker, so createTypedArrayList gives null back
        // on read.
        parcel.writeTypedList(items)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FullscreenTips> {
        override fun createFromParcel(parcel: Parcel): FullscreenTips {
            return FullscreenTips(parcel)
        }

        override fun newArray(size: Int): Array<FullscreenTips?> {
            return arrayOfNulls(size)
        }
    }
}
