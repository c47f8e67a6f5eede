/*
 * Holds a banner's display fields and checks a stored timestamp to decide whether the banner is
 * due. It packs itself into an Android Parcel field by field, and CREATOR rebuilds it through the
 * private constructor in the same order.
 */
package com.zalrito.shared.models.messages

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zalrito.shared.storage.ICDataStorage

data class ICMessagesQualityBanner(
    val title: String?,
    val text: String?,
    // The JSON key is "color", although the value is a list
    @SerializedName("color") val colors: List<String>?,
    val icon: String?,
    val action: String?,
    val timeout: Long?
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; the int read before timeout is
     * a presence flag, where 0 means null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong()
    )

    fun shouldBeShown(): Boolean {
        // A stored time of 0 means no banner time has been recorded, so the banner is shown
        // whatever timeout holds.
        if (ICDataStorage.getInstance().lastMessagesQualityBannerTime == 0L) return true
        return if (timeout == null || timeout == 0L) {
            false
        } else {
            // Timeout is in seconds and the stored time in milliseconds: with timeout 60 and
            // stored time T, the banner shows once the clock passes T + 60000.
            ICDataStorage.getInstance().lastMessagesQualityBannerTime + timeout * 1000 <
                    System.currentTimeMillis()
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeStringList(colors)
        parcel.writeString(icon)
        parcel.writeString(action)
        if (timeout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(timeout)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICMessagesQualityBanner> {
        override fun createFromParcel(parcel: Parcel): ICMessagesQualityBanner {
            return ICMessagesQualityBanner(parcel)
        }

        override fun newArray(size: Int): Array<ICMessagesQualityBanner?> {
            return arrayOfNulls(size)
        }
    }
}
