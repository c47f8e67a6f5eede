/*
 * Holds the placeholder and button labels for an open question, filled by Gson from JSON and
 * passed between Android components as a Parcelable whose fields are written and read one by one
 * in the same order.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ICOpenQuestionLabels(
    val message_placeholder: String?,
    val button_like: String?,
    val button_send: String?,
    val button_cancel: String?,
    @SerializedName("hide-input")
    val hideInput: Int?

) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(message_placeholder)
            writeString(button_like)
            writeString(button_send)
            writeString(button_cancel)
            // Parcel has no nullable int, so a 0/1 presence flag goes first; createFromParcel
            // reads the flag and reads the value only after a 1, so 0 means null.
            writeInt(if (hideInput == null) 0 else 1)
            hideInput?.let { writeInt(it) }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ICOpenQuestionLabels> {
        override fun createFromParcel(parcel: Parcel) = ICOpenQuestionLabels(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<ICOpenQuestionLabels?> = arrayOfNulls(size)
    }
}
