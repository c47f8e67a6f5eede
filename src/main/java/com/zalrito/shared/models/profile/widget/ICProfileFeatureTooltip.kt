/*
 * Parcels the tooltip's nullable title and description as two strings. ICProfileFeature writes and
 * reads these inline inside its own parcel.
 */
package com.zalrito.shared.models.profile.widget

import android.os.Parcel
import android.os.Parcelable

/**
 * The tooltip that explains a plan feature.
 */
data class ICProfileFeatureTooltip(
    val title: String?,
    val description: String?
) : Parcelable {

    /**
     * Reads title then description, the order writeToParcel uses.
     */
    private constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICProfileFeatureTooltip> = object : Parcelable.Creator<ICProfileFeatureTooltip> {
            override fun createFromParcel(parcel: Parcel): ICProfileFeatureTooltip = ICProfileFeatureTooltip(parcel)

            override fun newArray(size: Int): Array<ICProfileFeatureTooltip?> = arrayOfNulls(size)
        }
    }
}
