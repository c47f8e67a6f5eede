/*
 * Wraps the list of prompt sections so it can cross a Parcel. writeToParcel writes the section
 * count and then each section, and the private constructor reads the count and builds that many
 * sections in the same order.
 */
package com.zalrito.shared.models.editprofile

import android.os.Parcel
import android.os.Parcelable

data class ICProfilePromptsQuestions(
    val sections: List<ICProfilePromptsSection>
): Parcelable {
    private constructor(source: Parcel) : this(
        List(source.readInt()) { ICProfilePromptsSection.CREATOR.createFromParcel(source) }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // With three sections this writes 3, followed by the three sections back to back.
        writeInt(sections.size)
        sections.forEach { section ->
            section.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICProfilePromptsQuestions> = object : Parcelable.Creator<ICProfilePromptsQuestions> {
            override fun createFromParcel(source: Parcel): ICProfilePromptsQuestions = ICProfilePromptsQuestions(source)
            override fun newArray(size: Int): Array<ICProfilePromptsQuestions?> = arrayOfNulls(size)
        }
    }
}
