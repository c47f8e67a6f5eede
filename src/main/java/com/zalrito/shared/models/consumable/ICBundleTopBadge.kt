/*
 * Holds a bundle's top badge label, color and text color, all non-null, and parcels them as three
 * strings in that order.
 */
package com.zalrito.shared.models.consumable

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ICBundleTopBadge(
        val label: String,
        val color: String,
        @SerializedName("text-color") val textColor: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(label)
        writeString(color)
        writeString(textColor)
    }

    companion object {
        @JvmField final val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<ICBundleTopBadge> {
        override fun createFromParcel(parcel: Parcel) = ICBundleTopBadge(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ICBundleTopBadge>(size)
    }

    /**
     * Reads in the order writeToParcel wrote; any null string throws through !!, since every field
     * is non-null.
     */
    private constructor(parcel: Parcel) : this (
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    )
}
