/*
 * Wraps a list of prompt categories so it can go into a Parcel as a count followed by each
 * category.
 */
package com.zalrito.shared.models.editprofile

import android.os.Parcel
import android.os.Parcelable

data class ICProfilePromptsCategories(val items: List<ICProfilePromptCategory>): Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ICProfilePromptsCategories> = object : Parcelable.Creator<ICProfilePromptsCategories> {

            override fun createFromParcel(source: Parcel): ICProfilePromptsCategories = with(source) {
                ICProfilePromptsCategories(
                    ArrayList<ICProfilePromptCategory>().apply {
                        for (i in 0 until readInt()) {
                            add(ICProfilePromptCategory.CREATOR.createFromParcel(source))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<ICProfilePromptsCategories?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(items.size)
        items.forEach {
            // Elements are written inline by their own writeToParcel, with no class name, so
            // reading must call ICProfilePromptCategory.CREATOR directly instead of
            // readParcelable, and no element may be null.
            it.writeToParcel(dest, flags)
        }
    }
}
