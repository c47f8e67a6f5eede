/*
 * Holds the four strings of a confirmation prompt and fills a caller's name into the %name% and
 * %email% placeholders, both of which take the same value. It can travel in a Parcel, so
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

data class ICFilterConfirmation (private val title:String, private val text:String?, val positive:String, val negative:String):Parcelable{
    fun namedTitle(name:String):String{
        return title.replace("%name%", name).replace("%email%", name)
    }
    fun namedText(name:String):String{
        // A null text comes back as an empty string, so callers never get null.
        return text?.replace("%name%", name)?.replace("%email%", name) ?: ""
    }
    fun namedPositive(name:String):String{
        return positive.replace("%name%", name).replace("%email%", name)
    }
    fun namedNegative(name:String):String{
        return negative.replace("%name%", name).replace("%email%", name)
    }
    companion object CREATOR : Parcelable.Creator<ICFilterConfirmation> {
        override fun createFromParcel(parcel: Parcel): ICFilterConfirmation {
            // Reads back in writeToParcel's order; only text may be null, and a null in any other
            // slot throws.
            return ICFilterConfirmation(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ICFilterConfirmation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
        dest.writeString(positive)
        dest.writeString(negative)
    }
}
