/*
 * Parcelable slide with three texts, a title and an optional icon. writeToParcel and Creator must
 * read and write the fields in the same order. The icon is written after a 0/1 flag that says
 * whether it is present.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

data class ICSlide(
    val front:String?,
    val text:String?,
    val text2:String?,
    val icon:ICIconNew?,
    val title:String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(front)
        dest.writeString(text)
        dest.writeString(text2)
        // Writes 0 when there is no icon, or 1 followed by the icon's own data, so
        // createFromParcel knows whether to parse one.
        if (icon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            icon.writeToParcel(dest, flags)
        }
        dest.writeString(title)
    }

    class Creator: Parcelable.Creator<ICSlide> {
        override fun createFromParcel(parcel:Parcel): ICSlide {
            return ICSlide(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ICIconNew.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(i: Int): Array<ICSlide?> {
            return arrayOfNulls(i)
        }
    }
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField val CREATOR: Parcelable.Creator<ICSlide> = Creator()
    }
}
