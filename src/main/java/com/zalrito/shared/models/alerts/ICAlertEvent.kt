/*
 * Carries an alert's name and its primary and secondary action strings, taken from the JSON keys
 * in the Gson annotations, and passes them between Android components as a Parcelable by writing
 * and reading three strings.
 */
package com.zalrito.shared.models.alerts

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ICAlertEvent (@SerializedName("name") val show: String?,
                    @SerializedName("primary-action") val primaryAction: String?,
                    @SerializedName("secondary-action") val secondaryAction: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
        writeString(show)
        writeString(primaryAction)
        writeString(secondaryAction)
    }

    companion object {
        @JvmField final val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<ICAlertEvent> {
        override fun createFromParcel(parcel: Parcel) = ICAlertEvent(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ICAlertEvent>(size)
    }

    /**
     * Strings carry no tags in the parcel, so this read order must match writeToParcel exactly;
     * reordering either side silently swaps fields.
     */
    private constructor(parcel: Parcel): this (
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )
}
