/*
 * Holds one answer option, a title plus an event name taken from the internal_name JSON key, and
 * writes both to a Parcel as two strings.
 */
package com.zalrito.shared.models.survey

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ICSurveyAnswer(
    val title: String,

    @SerializedName("internal_name")
    val eventName: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(eventName)
    }

    companion object CREATOR : Parcelable.Creator<ICSurveyAnswer> {
        override fun createFromParcel(parcel: Parcel): ICSurveyAnswer {
            return with(parcel) {
                // Title is read before the event name to match writeToParcel; a null string throws
                // at the !!.
                ICSurveyAnswer(
                    readString()!!,
                    readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<ICSurveyAnswer?> = arrayOfNulls(size)
    }
}
