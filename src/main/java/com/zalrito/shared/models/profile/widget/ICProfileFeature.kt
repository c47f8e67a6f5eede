/*
 * Parcels a feature row as its title, then both plan-key lists. The nested tooltip follows last,
 * behind a presence flag, and is written inline through the tooltip's own writeToParcel and
 * CREATOR.
 */
package com.zalrito.shared.models.profile.widget

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A row of the plan comparison: the feature, the plan keys ("free", "premium") that have it and
 * those that do not, and its tooltip.
 */
data class ICProfileFeature(
    val title: String,
    @SerializedName("available-in")
    val availableIn: List<String>,
    @SerializedName("not-available-in")
    val notAvailableIn: List<String>,
    val tooltip: ICProfileFeatureTooltip?
) : Parcelable {

    /**
     * The lists are never null, since writeStringList gets non-null lists. The int 0 or 1 tells
     * whether tooltip fields follow.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        if (parcel.readInt() == 0) null else ICProfileFeatureTooltip.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeStringList(availableIn)
        parcel.writeStringList(notAvailableIn)
        // The flag goes first so the reader knows whether to read tooltip fields. Without it, a
        // null tooltip would shift the read.
        if (tooltip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tooltip.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICProfileFeature> = object : Parcelable.Creator<ICProfileFeature> {
            override fun createFromParcel(parcel: Parcel): ICProfileFeature = ICProfileFeature(parcel)

            override fun newArray(size: Int): Array<ICProfileFeature?> = arrayOfNulls(size)
        }
    }
}
