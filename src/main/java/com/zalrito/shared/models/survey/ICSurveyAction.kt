/*
 * Describes one survey action with a type, a name and an event name that Gson fills from the JSON
 * key internal_name, and parcels the three strings in a fixed order.
 */
package com.zalrito.shared.models.survey

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ICSurveyAction(
    val type: String,
    val name: String,

    @SerializedName("internal_name")
    val eventName: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(name)
        writeString(eventName)
    }

    companion object CREATOR : Parcelable.Creator<ICSurveyAction> {
        override fun createFromParcel(parcel: Parcel): ICSurveyAction {
            return with(parcel) {
                // Reads the strings in the order they were written; a null string from the parcel
                // makes the !! throw NullPointerException.
                ICSurveyAction(
                    readString()!!,
                    readString()!!,
                    readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<ICSurveyAction?> = arrayOfNulls(size)
    }
}
