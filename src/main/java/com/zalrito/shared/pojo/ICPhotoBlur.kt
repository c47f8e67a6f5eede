/*
 * Carries an icon, a text, an int limit, an optional nested Button and an optional blur int as a
 * Parcelable. The nested Button writes its own two strings, and the outer writer puts them inline
 * after a presence flag. The reader must therefore take fields in exactly the order they were
 * written.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

data class ICPhotoBlur(
    val icon: String?,
    val text: String?,
    val limit: Int,
    val button: Button?,
    val blur: Int?
) : Parcelable {
    data class Button(
        val title: String,
        val action: String?
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(title)
                writeString(action)
            }
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Button> {
            override fun createFromParcel(parcel: Parcel): Button {
                // The title comes from a non-null property, so the !! throws only on a parcel that
                // this writeToParcel did not produce.
                return Button(parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<Button?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(icon)
        dest.writeString(text)
        dest.writeInt(limit)
        if (button == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            button.writeToParcel(dest, flags)
        }
        if (blur == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(blur)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ICPhotoBlur> {
        override fun createFromParcel(parcel: Parcel): ICPhotoBlur {
            // Kotlin evaluates these arguments left to right, which matches the write order; for
            // blur, a flag of 1 followed by 5 gives blur = 5, and a flag of 0 gives null with
            // nothing more read.
            return ICPhotoBlur(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else Button.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ICPhotoBlur?> = arrayOfNulls(size)
    }
}
