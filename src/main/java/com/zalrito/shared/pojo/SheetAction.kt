/*
 * Holds a sheet action's title, color list, text color and hidden flag, read from JSON through
 * Gson and writable to and readable from an Android Parcel. The Parcel constructor must read
 * fields in the same order writeToParcel writes them.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SheetAction(
    @SerializedName("title") val title: String,
    @SerializedName("colors") val colors: List<String>,
    @SerializedName("text-color") val textColor: String,
    @SerializedName("hidden") val hidden: Boolean
) : Parcelable {
    /**
     * Reads title, colors, textColor, then hidden; each !! throws NullPointerException if the
     * parcel holds null in that slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeStringList(colors)
        parcel.writeString(textColor)
        // The Boolean is stored as an int: true writes 1, and on reading any nonzero int becomes
        // true.
        parcel.writeInt(if (hidden) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find it when rebuilding a SheetAction from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SheetAction> {
        override fun createFromParcel(parcel: Parcel): SheetAction {
            return SheetAction(parcel)
        }

        override fun newArray(size: Int): Array<SheetAction?> {
            return arrayOfNulls(size)
        }
    }

}
