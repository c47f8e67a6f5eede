/*
 * Carries a superlike prompt's title, text, timeout and buttons, and flattens it into a Parcel so
 * it can be rebuilt. The outer writeToParcel writes the scalar fields, then the button count, then
 * each Button's own fields. The outer CREATOR reads that same sequence back and hands each button
 * record to Button.CREATOR, so both levels must keep their field order in step.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

data class ICSuperlikePrompt (
        val title: String,
        val text: String,

        val timeout: Int,
        val buttons: List<Button>
): Parcelable{
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(text)
        dest.writeInt(timeout)
        // The count tells createFromParcel how many Button records follow; for two buttons, the
        // parcel holds 2 and then six strings.
        dest.writeInt(buttons.size)
        buttons.forEach { it.writeToParcel(dest, flags) }
    }

    data class Button(
            val type: String,
            val text: String,
            val action: String?
    ): Parcelable{
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type)
            dest.writeString(text)
            dest.writeString(action)
        }

        companion object CREATOR : Parcelable.Creator<Button>{
            /**
             * type and text are asserted non-null, while action may come back as null.
             */
            override fun createFromParcel(parcel: Parcel) =
                    Button(
                            type = parcel.readString()!!,
                            text = parcel.readString()!!,
                            action = parcel.readString()
                    )

            override fun newArray(size: Int) = arrayOfNulls<Button>(size)

        }
    }

    companion object CREATOR: Parcelable.Creator<ICSuperlikePrompt>{
        override fun createFromParcel(parcel: Parcel): ICSuperlikePrompt {
            val title = parcel.readString()
            val text = parcel.readString()
            val timeout = parcel.readInt()
            val bc = parcel.readInt()
            val buttons = ArrayList<Button>(bc)
            // Reads exactly bc button records in order, and the list was presized to that
            // capacity.
            for(i in 0 until bc) buttons += Button.createFromParcel(parcel)

            return ICSuperlikePrompt(
                    title!!,
                    text!!,
                    timeout,
                    buttons
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ICSuperlikePrompt>(size)
    }
}
