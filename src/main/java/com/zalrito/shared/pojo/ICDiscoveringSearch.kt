/*
 * Search settings that can pass through an Android Parcel: a title, a search field, a selected
 * city and a list of city options. The parcel constructor must read the fields in exactly the
 * order writeToParcel writes them.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

data class ICDiscoveringSearch(val title: String?, val search: ICDiscoveringSearchField?, val city: ICDiscoveringSearchCity?, val cities: List<ICFilterOption>?) : Parcelable {
    /**
     * Reads title, search field, city, then cities. The class loaders let the nested Parcelables
     * be found when unmarshalling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(ICDiscoveringSearchField::class.java.classLoader),
        parcel.readParcelable(ICDiscoveringSearchCity::class.java.classLoader),
        parcel.createTypedArrayList(ICFilterOption.CREATOR)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeParcelable(search, flags)
        parcel.writeParcelable(city, flags)
        // writeTypedList stores the count and then each ICFilterOption, matching
        // createTypedArrayList with ICFilterOption.CREATOR on read.
        parcel.writeTypedList(cities)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICDiscoveringSearch> {
        override fun createFromParcel(parcel: Parcel): ICDiscoveringSearch {
            return ICDiscoveringSearch(parcel)
        }

        override fun newArray(size: Int): Array<ICDiscoveringSearch?> {
            return arrayOfNulls(size)
        }
    }
}
