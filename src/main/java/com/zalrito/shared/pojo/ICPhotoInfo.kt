/*
 * Holds a required title and an optional type, parceled as two strings in that order; the reader
 * asserts that the title is non-null, which matches its non-null property, and any other parcel
 * layout would throw or misread.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

data class ICPhotoInfo(
    val title: String,
    val type: String?
): Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(type)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR: Parcelable.Creator<ICPhotoInfo> {
        override fun createFromParcel(parcel: Parcel): ICPhotoInfo {
            return ICPhotoInfo(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<ICPhotoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
