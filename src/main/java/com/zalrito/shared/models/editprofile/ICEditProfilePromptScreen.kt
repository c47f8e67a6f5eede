/*
 * A Parcelable wrapper around optional prompt-screen buttons that writes the buttons' own fields
 * inline, after a presence flag, instead of as a separately tagged Parcelable.
 */
package com.zalrito.shared.models.editprofile

import android.os.Parcel
import android.os.Parcelable

data class ICEditProfilePromptScreen(val buttons: ICEditProfilePromptScreenButtons?) : Parcelable {

    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ICEditProfilePromptScreenButtons.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // With no buttons it writes 0 and stops; otherwise it writes 1 and then the buttons'
        // fields. The constructor reads this flag first to choose between null and ButtonsCREATOR.
        if (buttons == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        buttons.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICEditProfilePromptScreen> {
        override fun createFromParcel(parcel: Parcel): ICEditProfilePromptScreen {
            return ICEditProfilePromptScreen(parcel)
        }

        override fun newArray(size: Int): Array<ICEditProfilePromptScreen?> {
            return arrayOfNulls(size)
        }
    }
}
