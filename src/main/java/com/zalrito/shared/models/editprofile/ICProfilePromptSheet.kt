/*
 * Parcels the five nullable labels as strings in one fixed order. The Parcel constructor reads
 * them back in that same order.
 */
package com.zalrito.shared.models.editprofile

import android.os.Parcel
import android.os.Parcelable

/**
 * The action sheet of a filled prompt: its title, the edit, replace and cancel labels and the
 * save label of the editor.
 */
data class ICProfilePromptSheet(
        val title: String?,
        val edit: String?,
        val replace: String?,
        val cancel: String?,
        val save: String?
) : Parcelable {

    /**
     * The fields are read as title, edit, replace, cancel, save. readString may return null, which
     * matches the nullable fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
    )

    /**
     * The write order must match the Parcel constructor, or the labels come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(edit)
        parcel.writeString(replace)
        parcel.writeString(cancel)
        parcel.writeString(save)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICProfilePromptSheet> = object : Parcelable.Creator<ICProfilePromptSheet> {
            override fun createFromParcel(parcel: Parcel): ICProfilePromptSheet = ICProfilePromptSheet(parcel)

            override fun newArray(size: Int): Array<ICProfilePromptSheet?> = arrayOfNulls(size)
        }
    }
}
