/*
 * Passes the title, text and button strings through an Android Parcel. The three strings are
 * written and read back in the same order.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

data class ICInactiveChatScreen(
    val title: String,
    val text: String,
    val button: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
        dest.writeString(button)
    }

    class Creator : Parcelable.Creator<ICInactiveChatScreen> {

        /**
         * Reads the strings in the same order writeToParcel writes them. The !! throws if any
         * string reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): ICInactiveChatScreen =
            ICInactiveChatScreen(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<ICInactiveChatScreen?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICInactiveChatScreen> = Creator()
    }
}
