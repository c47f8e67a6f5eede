/*
 * A Parcelable photo prompt made of a title and a list of labelled buttons. writeToParcel writes
 * the title, then the button count, then each Button in order. The Parcel constructor reads that
 * same sequence and uses the count to rebuild each Button through Button.CREATOR.
 */
package com.zalrito.shared.models.editprofile

import android.os.Parcel
import android.os.Parcelable

data class ICPhotoPrompt(val title: String,
                         val buttons: List<Button>) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            mutableListOf<Button>().apply {
                // The size is the count written just before the buttons, so a size of 0 gives an
                // empty list, and a negative value runs no iterations.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    add(Button.CREATOR.createFromParcel(parcel))
                }
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(buttons.size)
        buttons.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICPhotoPrompt> {
        override fun createFromParcel(parcel: Parcel): ICPhotoPrompt {
            return ICPhotoPrompt(parcel)
        }

        override fun newArray(size: Int): Array<ICPhotoPrompt?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A single-label button parcelled inline inside ICPhotoPrompt. It is not a data class, so
     * equality compares references.
     */
    class Button(val label: String) : Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readString()!!) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Button> {
            override fun createFromParcel(parcel: Parcel): Button {
                return Button(parcel)
            }

            override fun newArray(size: Int): Array<Button?> {
                return arrayOfNulls(size)
            }
        }
    }
}
