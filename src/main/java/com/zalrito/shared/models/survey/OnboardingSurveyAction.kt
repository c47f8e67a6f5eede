/*
 * Represents an onboarding action with a type, a name and an internal name mapped from the
 * internal_name JSON key, parceled as three strings in declaration order.
 */
package com.zalrito.shared.models.survey

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OnboardingSurveyAction(
    val type: String,
    val name: String,
    @SerializedName("internal_name")
    val internalName: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(name)
        dest.writeString(internalName)
    }

    companion object CREATOR : Parcelable.Creator<OnboardingSurveyAction> {
        override fun createFromParcel(parcel: Parcel): OnboardingSurveyAction {
            return with(parcel) {
                // Arguments are evaluated left to right, so the reads follow type, name,
                // internalName; a null string throws at the !!.
                OnboardingSurveyAction(readString()!!, readString()!!, readString()!!)
            }
        }

        override fun newArray(size: Int): Array<OnboardingSurveyAction?> = arrayOfNulls(size)
    }
}
