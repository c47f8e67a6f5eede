package com.zalrito.shared.models.profile.widget

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The profile tab's plan button. title may hold %full-price%, which the screen fills in from the
 * store price of plan; titleBlank is the text to show as it is, when given.
 */
data class ICPriceButton(
    val title: String?,
    @SerializedName("title-blank")
    val titleBlank: String?,
    val action: String?,
    val plan: String?
) : Parcelable {

    /**
     * True when the title waits for the plan's price.
     */
    fun needsPrice(): Boolean = title?.contains("%full-price%") == true

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(titleBlank)
        parcel.writeString(action)
        parcel.writeString(plan)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICPriceButton> = object : Parcelable.Creator<ICPriceButton> {
            override fun createFromParcel(parcel: Parcel): ICPriceButton = ICPriceButton(parcel)

            override fun newArray(size: Int): Array<ICPriceButton?> = arrayOfNulls(size)
        }
    }
}
