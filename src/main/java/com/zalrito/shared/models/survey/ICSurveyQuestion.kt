/*
 * Models a survey question with a title, an event name mapped from internal_name, and its answer
 * options. It parcels the two strings, then the option count, then each answer through
 * ICSurveyAnswer's parcel code.
 */
package com.zalrito.shared.models.survey

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ICSurveyQuestion(
    val title: String,

    @SerializedName("internal_name")
    val eventName: String,

    val options: List<ICSurveyAnswer>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(eventName)
        writeInt(options.size)

        options.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<ICSurveyQuestion> {
        override fun createFromParcel(parcel: Parcel): ICSurveyQuestion = with(parcel) {
            val title = readString()!!
            val eventName = readString()!!
            // The count tells the loop how many answers follow; with 0 the list stays empty and
            // nothing more is read for this question.
            val optionsSize = readInt()
            val options = ArrayList<ICSurveyAnswer>(optionsSize)

            for (i in 0 until optionsSize) {
                options.add(ICSurveyAnswer.createFromParcel(parcel))
            }

            ICSurveyQuestion(title, eventName, options)
        }

        override fun newArray(size: Int): Array<ICSurveyQuestion?> = arrayOfNulls(size)
    }
}
