package com.zalrito.shared.models.survey

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OnboardingSurveySubOption(

    @SerializedName("title") val title: String,
    @SerializedName("internal_name") val internalName: String

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(internalName)
    }

    companion object CREATOR : Parcelable.Creator<OnboardingSurveySubOption> {

        override fun createFromParcel(parcel: Parcel): OnboardingSurveySubOption {
            // Named arguments are evaluated in the order written, so title is read first, matching
            // writeToParcel; swapping the lines would swap the values. A null string at either
            // slot throws.
            return OnboardingSurveySubOption(
                title = parcel.readString()!!,
                internalName = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OnboardingSurveySubOption?> {
            return arrayOfNulls(size)
        }
    }
}
