/*
 * Holds one open-question card as Gson fills it, with the hyphenated JSON keys mapped to
 * camel-case fields, and lets it pass between Android components as a Parcelable. A Parcel stores
 * values without names, so writeToParcel and the Parcel constructor must handle all fifteen fields
 * in the same order. CREATOR rebuilds instances through that constructor.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ICOpenQuestionCard(
        val id: String?,
        val title: String?,
        val text: String?,
        val colors: List<String>?,
        @SerializedName("text-color") val textColor: String?,
        val placeholder: String?,
        val type: String?,
        @SerializedName("reply-type") val replyType: String?,
        val action: String?,
        val icon: String?,
        @SerializedName("max-length") val maxLength: Int?,
        @SerializedName("button-reply") val buttonReply: String?,
        @SerializedName("button-color") val buttonColor: String?,
        @SerializedName("button-text-color") val buttonTextColor: String?,
        @SerializedName("photo") val photo: String?
) : Parcelable {
    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. maxLength comes from
     * readInt, so a card rebuilt from a parcel never has a null maxLength.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeStringList(colors)
        parcel.writeString(textColor)
        parcel.writeString(placeholder)
        parcel.writeString(type)
        parcel.writeString(replyType)
        parcel.writeString(action)
        parcel.writeString(icon)
        // A null maxLength is written as 150, so a card whose JSON had no max-length reads back
        // with maxLength 150 instead of null.
        parcel.writeInt(maxLength ?: 150)
        parcel.writeString(buttonReply)
        parcel.writeString(buttonColor)
        parcel.writeString(buttonTextColor)
        parcel.writeString(photo)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable contract looks up a static field with the name CREATOR to rebuild instances,
     * so the companion must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<ICOpenQuestionCard> {
        override fun createFromParcel(parcel: Parcel): ICOpenQuestionCard {
            return ICOpenQuestionCard(parcel)
        }

        override fun newArray(size: Int): Array<ICOpenQuestionCard?> {
            return arrayOfNulls(size)
        }
    }
}
