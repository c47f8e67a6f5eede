/*
 * Describes one alert slide with text, photo references, a delay string and an optional rate
 * widget. It is Parcelable so it can travel in Android Parcels. The Parcel constructor and
 * writeToParcel must list the fields in the same order.
 */
package com.zalrito.shared.models.registering

import android.os.Parcel
import android.os.Parcelable
import com.zalrito.shared.pojo.ICRateWidget

data class ICScreeningAlertSlide(
    val title: String?,
    val text: String?,
    val button: String?,
    val photo: String?,
    val delay: String?,
    val enjoy: ICRateWidget?,
    val photos: List<String>?
): Parcelable {
    /**
     * Reads the fields in writeToParcel's order, so reordering either side shifts every later
     * value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ICScreeningAlertSlide::class.java.classLoader),
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(button)
        parcel.writeString(photo)
        parcel.writeString(delay)
        parcel.writeParcelable(enjoy, flags)
        // Written last, so createStringArrayList reads it last in the constructor.
        parcel.writeStringList(photos)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICScreeningAlertSlide> {
        override fun createFromParcel(parcel: Parcel): ICScreeningAlertSlide {
            return ICScreeningAlertSlide(parcel)
        }

        override fun newArray(size: Int): Array<ICScreeningAlertSlide?> {
            return arrayOfNulls(size)
        }
    }
}
