/*
 * Carries one intro button's label, type, action, url, sort position and optional alert through
 * Android parcels, and orders buttons by position.
 */
package com.zalrito.shared.models.intro

import android.os.Parcel
import android.os.Parcelable

class ICIntroButton(val label: String?, val type: String?, val action: String?, val url: String?,
                    val position: Int?, val alert: ICSimpleAlert?) : Parcelable, Comparable<ICIntroButton> {

    /**
     * Reads in exactly the order writeToParcel writes; position and alert each follow an int flag
     * where 0 means null, so any mismatch shifts every later read.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if(source.readInt() == 0) null else source.readInt(),
            if(source.readInt() == 0) null else ICSimpleAlert.CREATOR.createFromParcel(source))

    /**
     * A null position counts as 0, so a button with no position sorts before one at 2 and ties
     * with one at 0.
     */
    override fun compareTo(other: ICIntroButton) = (position ?: 0).compareTo(other.position ?: 0)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(type)
        dest.writeString(action)
        dest.writeString(url)
        // The flag lets the reader tell a null position from a stored 0.
        if(position == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(position)
        }
        if(alert == null) dest.writeInt(0) else {
            dest.writeInt(1)
            alert.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICIntroButton> = object : Parcelable.Creator<ICIntroButton> {
            override fun createFromParcel(source: Parcel): ICIntroButton = ICIntroButton(source)
            override fun newArray(size: Int): Array<ICIntroButton?> = kotlin.arrayOfNulls(size)
        }
    }
}
