package com.zalrito.shared.models.survey

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OnboardingSurveyQuestion(

    @SerializedName("title") val title: String,
    @SerializedName("internal_name") val internalName: String,
    @SerializedName("options") val options: List<OnboardingSurveyOption>

): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(internalName)
        dest.writeInt(options.size)
        options.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<OnboardingSurveyQuestion> {
        override fun createFromParcel(parcel: Parcel): OnboardingSurveyQuestion {
            // Both strings are non-null fields, so a parcel holding null at either position throws
            // here instead of building a question.
            val title = parcel.readString()!!
            val internalName = parcel.readString()!!
            // Options are read right after the count, in write order, so any change to the option
            // layout shifts everything read after it.
            val options = (0 until parcel.readInt()).map { OnboardingSurveyOption.CREATOR.createFromParcel(parcel) }
            return OnboardingSurveyQuestion(
                title = title,
                internalName = internalName,
                options = options
            )
        }

        override fun newArray(size: Int): Array<OnboardingSurveyQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
