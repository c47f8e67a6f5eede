/*
 * Carries optional tooltip text and an optional timeout across Android parcels. writeToParcel and
 * CREATOR read and write the fields in the same order.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

data class ICTextTooltip(val text: String?, val timeout: Int?) : Parcelable {

    /**
     * True only when text is non-null and non-empty; timeout is ignored.
     */
    val valid: Boolean
        get() = text.isNullOrEmpty().not()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // presence flag (1) precedes the value; a lone 0 marks a missing timeout
        parcel.writeInt(timeout?.let { parcel.writeInt(1); it } ?: run { 0 })
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICTextTooltip> {
        override fun createFromParcel(parcel: Parcel): ICTextTooltip {
            // Reads the flag before the value: a timeout of 5 arrives as 1 then 5, and a null
            // timeout arrives as a single 0.
            return ICTextTooltip(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<ICTextTooltip?> {
            return arrayOfNulls(size)
        }
    }
}
