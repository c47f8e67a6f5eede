/*
 * Describes an input rule (a regexp, a numeric limit and an error text) that Gson fills from the
 * JSON keys regexp, limit and error-text, and that can travel between Android components as a
 * Parcel.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SheetObject(
    @SerializedName("regexp") val regexp: String,
    val limit: Int,
    @SerializedName("error-text") val errorText: String
) : Parcelable {

    /**
     * The order regexp, limit, errorText must match the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regexp)
        dest.writeInt(limit)
        dest.writeString(errorText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SheetObject> = object : Parcelable.Creator<SheetObject> {
            override fun createFromParcel(parcel: Parcel): SheetObject {
                // Both strings are asserted non-null, so a parcel written with a null string
                // throws here.
                return SheetObject(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SheetObject?> {
                return arrayOfNulls(size)
            }
        }
    }
}
