/*
 * Holds the fields of a small profile widget, with Gson mapping the hyphenated JSON keys, and
 * makes it Parcelable. writeToParcel and the private Parcel constructor must keep the same field
 * order; nullable strings go straight through writeString and readString, while the nullable count
 * needs a presence flag.
 */
package com.zalrito.shared.models.profile.widget

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ICProfileSmallWidget(
    @SerializedName("background-color")
    val backgroundColor   : String,
    val title             : String,
    val text              : String,
    val icon              : String,
    @SerializedName("plan-id")
    val planId            : String?,
    @SerializedName("bundle-items-count")
    val bundleItemsCount  : Int?,
    val action            : String?
) : Parcelable
{
    // The four non-null strings come first; the !! throws if any of them reads back as null.
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
        )

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeString(backgroundColor)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(icon)
        parcel.writeString(planId)
        if (bundleItemsCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(bundleItemsCount)
        }
        parcel.writeString(action)
    }

    override fun describeContents(): Int = 0
    companion object CREATOR : Parcelable.Creator<ICProfileSmallWidget>
    {
        override fun createFromParcel(parcel: Parcel): ICProfileSmallWidget {
            return ICProfileSmallWidget(parcel)
        }

        override fun newArray(size: Int): Array<ICProfileSmallWidget?> {
            return arrayOfNulls(size)
        }
    }
}
