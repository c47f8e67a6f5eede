/*
 * Prompt button model holding only a label, parcelled as a single string. The companion CREATOR
 * rebuilds it by reading that one string back.
 */
package com.zalrito.shared.models.consumable

import android.os.Parcel
import android.os.Parcelable

data class ICTosPromptButton(val label: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICTosPromptButton> {
        override fun createFromParcel(parcel: Parcel): ICTosPromptButton {
            // The !! throws NullPointerException if the parcel holds null here.
            return ICTosPromptButton(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ICTosPromptButton?> {
            return arrayOfNulls(size)
        }
    }
}
