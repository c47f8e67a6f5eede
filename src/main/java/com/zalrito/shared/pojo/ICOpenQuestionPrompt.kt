/*
 * Groups a titled prompt with its list of open-question cards and parcels the whole tree. It hands
 * each card to ICOpenQuestionCard's own parcel code. The four strings and then the list are
 * written and read in one fixed order.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

data class ICOpenQuestionPrompt(
        val title: String?,
        val text: String?,
        val subtitle: String?,
        val icon: String?,
        val questions: List<ICOpenQuestionCard>?
) : Parcelable {
    /**
     * Passing ICOpenQuestionCard's CREATOR lets the typed list rebuild each card through that
     * class's Parcel constructor. This mirrors writeTypedList in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(ICOpenQuestionCard)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(subtitle)
        parcel.writeString(icon)
        parcel.writeTypedList(questions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICOpenQuestionPrompt> {
        override fun createFromParcel(parcel: Parcel): ICOpenQuestionPrompt {
            return ICOpenQuestionPrompt(parcel)
        }

        override fun newArray(size: Int): Array<ICOpenQuestionPrompt?> {
            return arrayOfNulls(size)
        }
    }
}
