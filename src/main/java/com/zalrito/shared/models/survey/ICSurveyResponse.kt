/*
 * Wraps an optional survey returned as a service response and parcels it with a leading presence
 * flag, so a null survey survives the round trip.
 */
package com.zalrito.shared.models.survey

import android.os.Parcel
import android.os.Parcelable

import com.zalrito.shared.pojo.ICServiceResponse

data class ICSurveyResponse(
    val survey: ICSurvey?
) : ICServiceResponse() {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (survey == null) {
            // Flag 0 means no survey data follows; createFromParcel then builds the response with
            // null.
            writeInt(0)
        } else {
            writeInt(1)
            survey.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ICSurveyResponse> {
        override fun createFromParcel(parcel: Parcel): ICSurveyResponse {
            return with(parcel) {
                ICSurveyResponse(if (readInt() == 0) null else ICSurvey.createFromParcel(parcel))
            }
        }

        override fun newArray(size: Int): Array<ICSurveyResponse?> = arrayOfNulls(size)
    }
}
