package com.zalrito.shared.models.editprofile

import android.os.Parcel
import android.os.Parcelable

/**
 * A tab of the prompt chooser. Its id is the id of the section of questions it shows; active is
 * set by the screen when one of those questions is answered.
 */
data class ICProfilePromptCategory(
    val id: String,
    val title: String,
    var active: Boolean? = null
) : Parcelable {

    // The tab the chooser shows as chosen; kept on screen only, not parcelled.
    var selected: Boolean? = null

    private constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        writeValue(active)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICProfilePromptCategory> = object : Parcelable.Creator<ICProfilePromptCategory> {
            override fun createFromParcel(source: Parcel): ICProfilePromptCategory = ICProfilePromptCategory(source)

            override fun newArray(size: Int): Array<ICProfilePromptCategory?> = arrayOfNulls(size)
        }
    }
}
