package com.zalrito.shared.models.survey

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OnboardingSurveyOption(

    @SerializedName("title") val title: String,
    @SerializedName("internal_name") val internalName: String,
    @SerializedName("suboptions") val subOptions: List<OnboardingSurveySubOption>?,
    @SerializedName("placeholder") val placeHolder: String?,

    var showSelected: Boolean = false,
    var showingSubOptions: Boolean = false,
    var showingPlaceholder: Boolean = false

): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(internalName)
        // A marker int separates a missing list from an empty one: null writes 0, while an empty
        // list writes 1 then 0, and the reader restores each case exactly.
        if (subOptions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subOptions.size)
            subOptions.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(placeHolder)
        // Booleans go out as 1 or 0; the reader treats any non-zero value as true.
        dest.writeInt(if (showSelected) 1 else 0)
        dest.writeInt(if (showingSubOptions) 1 else 0)
        dest.writeInt(if (showingPlaceholder) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<OnboardingSurveyOption> {

        override fun createFromParcel(parcel: Parcel): OnboardingSurveyOption {
            // title and internalName must be present, so a null at either slot throws here.
            val title = parcel.readString()!!
            val internalName = parcel.readString()!!
            val hasSubOptions = parcel.readInt() != 0
            val subOptions = if (hasSubOptions) {
                (0 until parcel.readInt()).map { OnboardingSurveySubOption.CREATOR.createFromParcel(parcel) }
            } else {
                null
            }
            // Nullable, matching writeString of a null placeholder.
            val placeholder = parcel.readString()
            val showSelected = parcel.readInt() != 0
            val showingSubOptions = parcel.readInt() != 0
            val showingPlaceholder = parcel.readInt() != 0
            return OnboardingSurveyOption(
                title = title,
                internalName = internalName,
                subOptions = subOptions,
                placeHolder = placeholder,
                showSelected = showSelected,
                showingSubOptions = showingSubOptions,
                showingPlaceholder = showingPlaceholder
            )
        }

        override fun newArray(size: Int): Array<OnboardingSurveyOption?> {
            return arrayOfNulls(size)
        }
    }
}
