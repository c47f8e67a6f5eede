/*
 * Holds superlike popup settings that Gson reads from hyphenated JSON keys, and lets them be
 * written to and restored from an Android Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle fields in the same order: count, enabled as 0 or 1, the three required strings, the three
 * optional strings, then hideInput behind a presence flag. Changing one side without the other
 * shifts every later read.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ICSuperlikePopup(
        val count: Int,
        val enabled: Boolean,
        @SerializedName("button-superlike") val buttonSuperlike: String,
        @SerializedName("button-cancel") val buttonCancel: String,
        @SerializedName("comment-placeholder") val commentPlaceholder: String,
        @SerializedName("button-action") val action: String?,
        @SerializedName("banner-title") val bannerTitle: String?,
        @SerializedName("banner-text") val bannerText: String?,
        @SerializedName("hide-input") val hideInput: Int?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ICSuperlikePopup> {
        /**
         * The three required strings are read with !!, so a parcel holding null in any of them
         * throws a NullPointerException here.
         */
        override fun createFromParcel(source: Parcel) = ICSuperlikePopup(
                count = source.readInt(),
                enabled = source.readInt() != 0,
                buttonSuperlike = source.readString()!!,
                buttonCancel = source.readString()!!,
                commentPlaceholder = source.readString()!!,
                action = source.readString(),
                bannerTitle = source.readString(),
                bannerText = source.readString(),
                // a presence flag precedes the optional value
                hideInput = if (source.readInt() == 0) null else source.readInt()
        )

        override fun newArray(size: Int): Array<ICSuperlikePopup?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(count)
            writeInt(if (enabled) 1 else 0)
            writeString(buttonSuperlike)
            writeString(buttonCancel)
            writeString(commentPlaceholder)
            writeString(action)
            writeString(bannerTitle)
            writeString(bannerText)
            // Writes 0 for null, or 1 followed by the value, so hideInput 5 becomes 1,5 and null
            // becomes 0. This lets createFromParcel tell null apart from a real value.
            if(hideInput == null) writeInt(0) else {
                writeInt(1)
                writeInt(hideInput)
            }
        }
    }
}
