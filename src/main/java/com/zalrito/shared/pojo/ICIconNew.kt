package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * The icon of a slide, given by its image url. A plain string in the JSON reads as no icon
 * (ICSlideDeserializer).
 */
data class ICIconNew(val url: String?) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ICIconNew> {
            override fun createFromParcel(parcel: Parcel): ICIconNew = ICIconNew(parcel)

            override fun newArray(size: Int): Array<ICIconNew?> = arrayOfNulls(size)
        }
    }
}
