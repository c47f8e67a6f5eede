/*
 * A Parcelable profile prompt holding texts, a color list, styling strings, an icon and an
 * optional sheet. Gson's SerializedName maps the JSON keys text-color and border-color to
 * textColor and borderColor. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor must read them in that exact order.
 */
package com.zalrito.shared.models.editprofile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ICProfilePrompt(
        val name: String,
        val title: String,
        val text: String,
        val color: List<String>,
        @SerializedName("text-color")
        val textColor: String,
        @SerializedName("border-color")
        val borderColor: String?,
        val icon: String,
        val sheet: ICProfilePromptSheet?
) : Parcelable {
    /**
     * Apart from borderColor and sheet, every read uses !!, which throws if the parcel holds null
     * at that point.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else ICProfilePromptSheet.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeStringList(color)
        parcel.writeString(textColor)
        parcel.writeString(borderColor)
        parcel.writeString(icon)
        // The sheet is written last, after a 0 or 1 presence flag, so returning early on null
        // leaves no other field unwritten.
        if (sheet == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        sheet.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICProfilePrompt> {
        override fun createFromParcel(parcel: Parcel): ICProfilePrompt {
            return ICProfilePrompt(parcel)
        }

        override fun newArray(size: Int): Array<ICProfilePrompt?> {
            return arrayOfNulls(size)
        }
    }
}
