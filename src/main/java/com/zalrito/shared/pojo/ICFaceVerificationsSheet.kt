/*
 * Holds a title, a button label and an optional item list, and moves them through a Parcel by
 * hand. The writing and reading must agree step by step: title, button label, a presence flag, the
 * item count, then each item's fields.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class ICFaceVerificationsSheet (
    val title: String,
    val button: Button,
    val items: List<ICFaceVerificationsSheetItem>?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        button.writeToParcel(dest, flags)

        // The flag lets the reader tell a null list from an empty one, which is written as 1 then
        // a count of 0.
        if (items == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeInt(items.size)

            for(item in items) {
                item.writeToParcel(dest, flags)
            }
        }
    }

    @Parcelize
    data class Button(val label: String) : Parcelable

    companion object CREATOR : Parcelable.Creator<ICFaceVerificationsSheet> {
        override fun createFromParcel(parcel: Parcel): ICFaceVerificationsSheet {
            val title = parcel.readString()
            val button = Button(parcel.readString()!!)
            // 0 marks a null item list
            val size = parcel.readInt()
            var items: MutableList<ICFaceVerificationsSheetItem>? = null

            if (size != 0) {
                items = mutableListOf()
                // This inner size shadows the flag read above and holds the item count; each item
                // is rebuilt from picture, title and list in that order.
                val size = parcel.readInt()

                for(i in 0 until size) {
                    items.add(ICFaceVerificationsSheetItem(parcel.readString(), parcel.readString()!!, parcel.createStringArrayList()))
                }
            }

            return ICFaceVerificationsSheet(title!!, button, items)
        }

        override fun newArray(size: Int): Array<ICFaceVerificationsSheet?> {
            return arrayOfNulls(size)
        }
    }
}
