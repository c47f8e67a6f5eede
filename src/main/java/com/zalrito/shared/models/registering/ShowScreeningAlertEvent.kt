/*
 * Carries a list of screening alert slides through an Android Parcel: writeToParcel writes the
 * slide count and then each slide, and CREATOR.createFromParcel calls the private constructor,
 * which reads the count and rebuilds that many slides in the same order.
 */
package com.zalrito.shared.models.registering

import android.os.Parcel
import android.os.Parcelable

data class ShowScreeningAlertEvent(
    val slides: List<ICScreeningAlertSlide>
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        slides = mutableListOf<ICScreeningAlertSlide>().apply {
            // Reads must mirror writeToParcel: a parcel holding 2 and then two slides gives a list
            // of size 2.
            val size = parcel.readInt()
            repeat(size) { _ ->
                add(ICScreeningAlertSlide.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(slides.size)
        slides.forEach { slide ->
            slide.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShowScreeningAlertEvent> {
        override fun createFromParcel(parcel: Parcel): ShowScreeningAlertEvent {
            return ShowScreeningAlertEvent(parcel)
        }

        override fun newArray(size: Int): Array<ShowScreeningAlertEvent?> {
            return arrayOfNulls(size)
        }
    }
}
