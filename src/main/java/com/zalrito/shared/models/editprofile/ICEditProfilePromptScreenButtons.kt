/*
 * A Parcelable holder for an optional save button, an ICColorizedButton, which it parcels with
 * writeParcelable so a null save comes back as null.
 */
package com.zalrito.shared.models.editprofile

import android.os.Parcel
import android.os.Parcelable
import com.zalrito.shared.pojo.ICColorizedButton

data class ICEditProfilePromptScreenButtons(val save: ICColorizedButton?) : Parcelable {
    /**
     * The class loader of this class is passed so that readParcelable can load the
     * ICColorizedButton class named in the parcel.
     */
    constructor(parcel: Parcel) : this(parcel.readParcelable<ICColorizedButton>(ICEditProfilePromptScreenButtons::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(save, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICEditProfilePromptScreenButtons> {
        override fun createFromParcel(parcel: Parcel): ICEditProfilePromptScreenButtons {
            return ICEditProfilePromptScreenButtons(parcel)
        }

        override fun newArray(size: Int): Array<ICEditProfilePromptScreenButtons?> {
            return arrayOfNulls(size)
        }
    }
}
