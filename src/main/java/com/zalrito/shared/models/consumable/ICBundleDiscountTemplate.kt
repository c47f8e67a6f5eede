/*
 * Holds a bundle discount label and parcels it as one string.
 */
package com.zalrito.shared.models.consumable

import android.os.Parcel
import android.os.Parcelable

data class ICBundleDiscountTemplate(val label: String): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(label)
    }

    companion object {
        @JvmField final val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<ICBundleDiscountTemplate> {
        override fun createFromParcel(parcel: Parcel) = ICBundleDiscountTemplate(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ICBundleDiscountTemplate>(size)
    }

    /**
     * The label is non-null, so a null string read from the parcel throws here through !! instead
     * of building the object.
     */
    private constructor(parcel: Parcel) : this ( parcel.readString()!! )
}
