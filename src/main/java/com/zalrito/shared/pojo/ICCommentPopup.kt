/*
 * Holds a comment popup's settings, read from JSON by Gson, where the SerializedName annotations
 * map hyphenated or underscored keys onto these properties. It can also be passed between Android
 * components as a Parcelable. The write and read sides must use the same field order: three
 * strings, the optional limit, four strings, then the optional hide flag.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ICCommentPopup(
    val title: String?,
    val text: String?,
    val placeholder: String?,
    @SerializedName("characters-limit")
    val textLimit: Int?,
    @SerializedName("button_favorite")
    val primaryButtonLabel: String?,
    @SerializedName("button_cancel")
    val secondaryButtonLabel: String?,
    val color: String?,
    @SerializedName("text-color")
    val textColor: String?,
    @SerializedName("hide-input")
    val hideInput: Int?
) : Parcelable {
    // Nullable ints are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(placeholder)
        // For example, a textLimit of 140 is written as 1 then 140, and a null textLimit is
        // written as just 0.
        if (textLimit == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(textLimit) }
        parcel.writeString(primaryButtonLabel)
        parcel.writeString(secondaryButtonLabel)
        parcel.writeString(color)
        parcel.writeString(textColor)
        if (hideInput == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(hideInput) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ICCommentPopup> {
        /**
         * Reads the fields in exactly the order writeToParcel wrote them. For a nullable int, a 0
         * flag gives null and no value is read after it; otherwise the next int is the value.
         * Changing the order on only one side would shift every later field.
         */
        override fun createFromParcel(parcel: Parcel): ICCommentPopup = ICCommentPopup(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )
        override fun newArray(size: Int): Array<ICCommentPopup?> = arrayOfNulls(size)
    }
}
