/*
 * Holds the messages-info response from the service, deserialized by Gson through the
 * SerializedName keys, and writes it to and restores it from an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel walk the eight fields in the same order. The two filters go through
 * writeParcelable, while the maps and the other nullable objects are written behind a 1/0 presence
 * flag and read back directly through their own CREATOR. Any change to one side must be mirrored
 * on the other, or later fields are read from the wrong positions.
 */
package com.zalrito.shared.models.messages

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICFilter
import com.zalrito.shared.pojo.ICFilterConfirmation
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.pojo.ICTextTooltip

data class ICMessagesInfoResponse(
    @SerializedName("conversation-stopper") val conversationStopper: ICFilter?,
    @SerializedName("conversation-stopper-confirmation") val conversationStopperConfirmationMap: Map<String, ICFilterConfirmation>?,
    val labels: Map<String, String>?,
    @SerializedName("protected") val protect: ICFilter?,
    val title: String?,
    @SerializedName("boost-tooltip") val nameIconTooltip: ICTextTooltip?,
    @SerializedName("info-banner") val infoBanner: ICMessagesInfoBanner?,
    @SerializedName("dislike-confirmation") val dislikeConfirmation: ICFilterConfirmation?
) : ICServiceResponse(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(conversationStopper, flags)
        // A map is written as flag 1, its size, then each key followed by its value. For example,
        // two entries give 1, 2, key, value, key, value, while a null map writes only 0.
        conversationStopperConfirmationMap?.let {map ->
            dest.writeInt(1)
            dest.writeInt(map.size)
            map.forEach {
                dest.writeString(it.key)
                it.value.writeToParcel(dest, flags)
            }
        } ?: run { dest.writeInt(0) }
        labels?.let {map ->
            dest.writeInt(1)
            dest.writeInt(map.size)
            map.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        } ?: run { dest.writeInt(0) }
        dest.writeParcelable(protect, flags)
        dest.writeString(title)
        // let is used here only to name the nullable value, and the null check inside picks the 0
        // or 1 flag.
        nameIconTooltip.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        infoBanner.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        dislikeConfirmation.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICMessagesInfoResponse> = object : Parcelable.Creator<ICMessagesInfoResponse> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): ICMessagesInfoResponse = with(source) {
                ICMessagesInfoResponse(
                    readParcelable<ICFilter>(ICMessagesInfoResponse::class.java.classLoader),
                    readInt().takeIf { it != 0}?.let {
                        // The map is built with nullable key types because readString returns
                        // String?. It is then cast to the declared type, which the Suppress
                        // annotation allows.
                        mutableMapOf<String?, ICFilterConfirmation>().apply {
                            repeat(readInt()) {
                                // this@with is the Parcel, not the map being filled, so the nested
                                // creator keeps reading from the current position.
                                put(readString(), ICFilterConfirmation.CREATOR.createFromParcel(this@with))
                            }
                        } as Map<String, ICFilterConfirmation>
                    },
                    readInt().takeIf {it != 0}?.run {
                        mutableMapOf<String?, String?>().apply {
                            repeat(readInt()) {
                                put(readString(), readString())
                            }
                        } as Map<String, String>
                    },
                    readParcelable<ICFilter>(ICMessagesInfoResponse::class.java.classLoader),
                    readString(),
                    readInt().takeIf { it != 0}?.run { ICTextTooltip.CREATOR.createFromParcel(this@with) },
                    readInt().takeIf {it != 0}?.run {ICMessagesInfoBanner.CREATOR.createFromParcel(this@with)},
                    readInt().takeIf {it != 0}?.run {ICFilterConfirmation.CREATOR.createFromParcel(this@with)}
                )
            }

            override fun newArray(size: Int): Array<ICMessagesInfoResponse?> = arrayOfNulls(size)
        }
    }
}
