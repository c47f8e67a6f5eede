/*
 * Models one prompt section with an id, a title and a list of questions, and copies it to and from
 * a Parcel. writeToParcel writes the id, the title, the item count and then each question, and the
 * private constructor and CREATOR read them back in that order.
 */
package com.zalrito.shared.models.editprofile

import android.os.Parcel
import android.os.Parcelable

data class ICProfilePromptsSection(
    val id: String,
    val title: String,
    val items: List<ICProfilePromptQuestion>
) : Parcelable {

    /**
     * The !! on both strings throws if a null string is read, and writeToParcel never writes one
     * because id and title are non-null.
     */
    private constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        List(source.readInt()) { ICProfilePromptQuestion.CREATOR.createFromParcel(source) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        writeInt(items.size)
        items.forEach { item ->
            item.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICProfilePromptsSection> = object : Parcelable.Creator<ICProfilePromptsSection> {
            override fun createFromParcel(source: Parcel): ICProfilePromptsSection = ICProfilePromptsSection(source)
            override fun newArray(size: Int): Array<ICProfilePromptsSection?> = arrayOfNulls(size)
        }
    }
}
