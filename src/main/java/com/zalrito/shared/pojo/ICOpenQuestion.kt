/*
 * Holds an open question's title, card and prompt, and writes them to a Parcel by hand so the
 * object can pass between Android components.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

data class ICOpenQuestion(
    val title: String?,
    val card: ICOpenQuestionCard?,
    val prompt: ICOpenQuestionPrompt?
) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them. Changing either side alone
     * breaks unparceling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(ICOpenQuestionCard::class.java.classLoader),
        parcel.readParcelable(ICOpenQuestionPrompt::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeParcelable(card, flags)
        parcel.writeParcelable(prompt, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Android framework can find it when rebuilding
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<ICOpenQuestion> {
        override fun createFromParcel(parcel: Parcel): ICOpenQuestion {
            return ICOpenQuestion(parcel)
        }

        override fun newArray(size: Int): Array<ICOpenQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
