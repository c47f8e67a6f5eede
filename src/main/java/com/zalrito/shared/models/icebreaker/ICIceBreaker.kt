/*
 * Holds one icebreaker as parsed by Gson, with hyphenated JSON keys mapped through SerializedName,
 * and lets it pass between Android components as a Parcelable. Because a Parcel has no field
 * names, writeToParcel and Creator.createFromParcel must handle the fields in the same order and
 * shape. Buttons are written inline through their own writeToParcel after a count, so reading
 * relies on ICIceBreakerButton.CREATOR consuming exactly what each button wrote.
 */
package com.zalrito.shared.models.icebreaker

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Structure representing one "icebreaker" information, which is a message/request with
 * several buttons and a headline.
 */
data class ICIceBreaker(val icon: String,
                        @SerializedName("icon-tooltip") val iconTooltip: String?,
                        val title: String?,
                        val text: String?,
                        val buttons: List<ICIceBreakerButton>,
                        @SerializedName("refresh-icon") val refreshIcon: String?,
                        @SerializedName("refresh-icon-tooltip") val refreshIconTooltip: String?,
                        var questions: ArrayList<String>) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(iconTooltip)
        parcel.writeString(title)
        parcel.writeString(text)
        // The count tells the reader how many inline button records follow; for example, two
        // buttons give the int 2 and then two title/action pairs.
        parcel.writeInt(buttons.size)
        for (button in buttons) {
            button.writeToParcel(parcel, flags)
        }
        parcel.writeString(refreshIcon)
        parcel.writeString(refreshIconTooltip)
        parcel.writeStringList(questions)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ICIceBreaker> {
        override fun createFromParcel(parcel: Parcel): ICIceBreaker {
            // The assertion matches the non-null icon property and fails at once if the parcel
            // holds null here.
            val icon = parcel.readString()!!
            val iconTooltip = parcel.readString()
            val title = parcel.readString()
            val text = parcel.readString()
            val buttonsCount = parcel.readInt()
            val buttons = ArrayList<ICIceBreakerButton>(buttonsCount)
            for (index in 0 until buttonsCount) {
                buttons.add(ICIceBreakerButton.CREATOR.createFromParcel(parcel))
            }
            val refreshIcon = parcel.readString()
            val refreshIconTooltip = parcel.readString()
            // Pairs with writeStringList and returns a new ArrayList, which the ArrayList type of
            // questions requires.
            val questions = parcel.createStringArrayList()!!
            return ICIceBreaker(icon, iconTooltip, title, text, buttons, refreshIcon, refreshIconTooltip, questions)
        }

        override fun newArray(size: Int): Array<ICIceBreaker?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when it
         * unparcels this type.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ICIceBreaker> = Creator()
    }


}
