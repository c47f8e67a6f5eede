/*
 * Holds three nullable strings and round-trips them through a Parcel, writing and reading them in
 * title, tos, planId order.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

data class IAPInfo(val title: String?, val tos: String?, val planId: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(tos)
        parcel.writeString(planId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR makes Kotlin emit the static CREATOR field that Android
     * needs, and it delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<IAPInfo> {
        override fun createFromParcel(parcel: Parcel): IAPInfo {
            return IAPInfo(parcel)
        }

        override fun newArray(size: Int): Array<IAPInfo?> {
            return arrayOfNulls(size)
        }
    }
}
