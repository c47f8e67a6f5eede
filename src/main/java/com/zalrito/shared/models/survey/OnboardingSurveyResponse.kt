package com.zalrito.shared.models.survey

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OnboardingSurveyResponse(

    @SerializedName("data") val data: OnboardingSurvey

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes no header of its own, so the parcel layout is exactly that of the wrapped
     * OnboardingSurvey, and reading goes through its CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<OnboardingSurveyResponse> {

        override fun createFromParcel(parcel: Parcel): OnboardingSurveyResponse {
            val data = OnboardingSurvey.CREATOR.createFromParcel(parcel)
            return OnboardingSurveyResponse(data)
        }

        override fun newArray(size: Int): Array<OnboardingSurveyResponse?> {
            return arrayOfNulls(size)
        }
    }
}
