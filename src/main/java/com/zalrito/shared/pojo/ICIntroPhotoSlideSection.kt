/*
 * Holds one intro slide with a left and a right image and icon, plus a title and subtitle. Gson
 * fills the four image and icon fields from hyphenated JSON keys. The slide can be passed between
 * Android components as a Parcelable. writeToParcel and createFromParcel must keep the same field
 * order, or the values land in the wrong fields.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ICIntroPhotoSlideSection(

    @SerializedName(value = "left-image")
    val leftImage           : String,

    @SerializedName(value = "left-icon")
    val leftIcon            : String,

    @SerializedName(value = "right-image")
    val rightImage          : String,

    @SerializedName(value = "right-icon")
    val rightIcon           : String,

    val title               : String,
    val subtitle            : String

) : Parcelable {
    /**
     * No file descriptors are written, so this returns zero.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            writeString(leftImage)
            writeString(leftIcon)
            writeString(rightImage)
            writeString(rightIcon)
            writeString(title)
            writeString(subtitle)
        }
    }

    companion object CREATOR : Parcelable.Creator<ICIntroPhotoSlideSection> {
        /**
         * Reads the six strings back in the order they were written; each non-null assertion
         * throws if the parcel yields null for that string.
         */
        override fun createFromParcel(parcel: Parcel): ICIntroPhotoSlideSection {
            return ICIntroPhotoSlideSection(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ICIntroPhotoSlideSection?> {
            return arrayOfNulls(size)
        }
    }

}
