package com.zalrito.shared.models.editprofile

import android.os.Parcel
import android.os.Parcelable

/**
 * A prompt question. value is the member's answer; a highlighted question is one already used on
 * the profile.
 */
data class ICProfilePromptQuestion(
    val id: String,
    val title: String,
    var value: String?,
    var isHighlighted: Boolean
) : Parcelable {

    // Hint shown in the empty answer field, when the server sends one; not parcelled.
    var placeholder: String? = null

    /**
     * A question whose answer was cleared is no longer on the profile.
     */
    fun resetHighlightedIfEmpty() {
        if (value.isNullOrEmpty()) isHighlighted = false
    }

    private constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString(),
        source.readInt() == 1
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        writeString(value)
        writeInt(if (isHighlighted) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICProfilePromptQuestion> = object : Parcelable.Creator<ICProfilePromptQuestion> {
            override fun createFromParcel(source: Parcel): ICProfilePromptQuestion = ICProfilePromptQuestion(source)

            override fun newArray(size: Int): Array<ICProfilePromptQuestion?> = arrayOfNulls(size)
        }
    }
}
