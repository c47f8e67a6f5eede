/*
 * Welcome screen content that Gson reads, mapping the background_image key to backgroundImage. It
 * is passed as a Parcelable, written and read as three strings in the order backgroundImage,
 * title, button.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ICWelcomeScreen(@SerializedName("background_image") val backgroundImage: String?,
                           val title: String,
                           val button: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(backgroundImage)
            it.writeString(title)
            it.writeString(button)
        }
    }

    companion object CREATOR : Parcelable.Creator<ICWelcomeScreen> {

        override fun createFromParcel(parcel: Parcel): ICWelcomeScreen {
            return parcel.run {
                // The constructor arguments are read in write order, and because title is
                // non-null, !! throws if that slot reads back as null.
                ICWelcomeScreen(readString(), readString()!!, readString())
            }
        }

        override fun newArray(size: Int): Array<ICWelcomeScreen?> {
            return arrayOfNulls(size)
        }
    }
}
