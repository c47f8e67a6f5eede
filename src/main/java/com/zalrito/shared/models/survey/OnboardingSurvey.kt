/*
 * Holds the survey object parsed from the JSON key survey and hands all parcel writing and reading
 * to OnboardingSurveyData, adding no bytes of its own.
 */
package com.zalrito.shared.models.survey

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OnboardingSurvey(
    @SerializedName("survey")
    val survey: OnboardingSurveyData
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        survey.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<OnboardingSurvey> {
        override fun createFromParcel(parcel: Parcel): OnboardingSurvey {
            return with(parcel) {
                // Reading goes straight to OnboardingSurveyData, matching the single delegated
                // write in writeToParcel.
                OnboardingSurvey(
                    OnboardingSurveyData.createFromParcel(parcel)

                )
            }
        }

        override fun newArray(size: Int): Array<OnboardingSurvey?> = arrayOfNulls(size)
    }
}
