/*
 * Describes an info banner for the messages screen, decides from stored timestamps whether it
 * should appear, and parcels itself along with its optional nested Button. The nullable button and
 * timeout are written behind a presence flag of 1 or 0. The Parcel constructor reads that flag
 * before deciding whether to read the value, so the writer and the reader must keep the same field
 * order.
 */
package com.zalrito.shared.models.messages

import android.os.Parcel
import android.os.Parcelable
import com.zalrito.shared.storage.ICDataStorage

data class ICMessagesInfoBanner(
        val text: String?,
        val type: String?,
        val icon: String?,
        val button: Button?,
        val action: String?,
        val timeout: Long?
) : Parcelable {

    // Shown if never shown before, or once the timeout (in seconds) has passed since the last time
    fun shouldBeShown() = ICDataStorage.getInstance().getLastMessagesInfoBannerTime(type!!) == 0L ||
            timeout != null && timeout != 0L && ICDataStorage.getInstance().getLastMessagesInfoBannerTime(type!!) + timeout * 1000 < System.currentTimeMillis()

    /**
     * Button is parcelled as two strings, title then action, and the reader requires title to be
     * non-null.
     */
    data class Button(val title: String, val action: String?) : Parcelable {

        constructor(source: Parcel) : this(
                source.readString()!!,
                source.readString()
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(action)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Button> = object : Parcelable.Creator<Button> {
                override fun createFromParcel(source: Parcel): Button {
                    return Button(source)
                }

                override fun newArray(size: Int): Array<Button?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Example: a banner with no button and a timeout of 3600 is read as three strings, flag 0,
     * action, flag 1, then the long 3600.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt().takeIf {it != 0}?.let {Button(source)},
            source.readString(),
            source.readInt().takeIf {it != 0}?.run {source.readLong()}
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        writeString(type)
        writeString(icon)
        // The flag tells the reader whether Button fields follow. button.writeToParcel writes them
        // inline with no class name, so the reader calls the Button constructor directly.
        if (button == null) {
            writeInt(0)
        } else {
            writeInt(1)
            button.writeToParcel(this, flags)
        }
        writeString(action)
        if (timeout == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(timeout)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICMessagesInfoBanner> = object : Parcelable.Creator<ICMessagesInfoBanner> {
            override fun createFromParcel(source: Parcel): ICMessagesInfoBanner = ICMessagesInfoBanner(source)
            override fun newArray(size: Int): Array<ICMessagesInfoBanner?> = arrayOfNulls(size)
        }
    }
}
