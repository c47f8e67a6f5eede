/*
 * Holds the texts shown when a conversation finishes, together with its buttons. namedTitle and
 * namedText put a given name in place of the placeholder. Parcelling writes the title, the text,
 * the button count and then each button, and createFromParcel reads them back in that order.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

data class ICConversationFinished (
    private val title: String, private val text: String, val buttons: ArrayList<ICConversationFinishedButton>
): Parcelable {
    fun namedTitle(name: String) : String {
        // Replaces every occurrence, so "Bye %name%" with "Ann" gives "Bye Ann". Text without the
        // placeholder is returned unchanged.
        return title.replace("%name%", name)
    }

    fun namedText(name: String) : String {
        return text.replace("%name%", name)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        // The count comes first so the reader knows how many buttons follow. Each button writes
        // itself inline into the same parcel.
        parcel.writeInt(buttons.size)
        for (button in buttons) {
            button.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICConversationFinished> {
        override fun createFromParcel(parcel: Parcel): ICConversationFinished {
            return ICConversationFinished(
                parcel.readString()!!,
                parcel.readString()!!,
                ArrayList<ICConversationFinishedButton>().also {
                    val count = parcel.readInt()
                    for (i in 0 until count) {
                        // Consumes one label/action pair from the parcel for each button.
                        it.add(ICConversationFinishedButton.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ICConversationFinished?> {
            return arrayOfNulls(size)
        }
    }
}
