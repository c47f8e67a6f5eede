/*
 * Carries a messages screen response and moves it across an Android Parcel, so writeToParcel and
 * the private constructor must handle the same fields in the same order. The nullable banner and
 * users are each preceded by an int flag, while screen and widget go through writeParcelable,
 * which records null itself.
 */
package com.zalrito.shared.models.messages

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICPaymentBanner
import com.zalrito.shared.pojo.ICRateWidget
import com.zalrito.shared.pojo.ICScreen
import com.zalrito.shared.pojo.ICServiceResponse
import java.util.ArrayList

data class ICMessagesResponse(
    @SerializedName("first_id") val firstId: String?,
    val title: String?,
    val banner: ICPaymentBanner?,
    val users: List<ICMember>?,
    val screen: ICScreen?,
    val widget: ICRateWidget?,
    val url: String?
) : ICServiceResponse(), Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else ICPaymentBanner.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let {
            if (it == 0) null
            else
                parcel.readInt().let { size ->
                    ArrayList<ICMember>(size).apply {
                        for (i in 0 until size) {
                            add(parcel.readParcelable(ICMessagesResponse::class.java.classLoader)!!)
                        }
                    }
                }
        },
        parcel.readParcelable(ICMessagesResponse::class.java.classLoader),
        parcel.readParcelable(ICMessagesResponse::class.java.classLoader),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstId)
        parcel.writeString(title)
        // The banner is written inline by its own writeToParcel, with no class name, so reading it
        // must call ICPaymentBanner.CREATOR directly.
        banner?.apply { parcel.writeInt(1); writeToParcel(parcel, flags) } ?: parcel.writeInt(0)
        users?.apply { parcel.writeInt(1); parcel.writeInt(size); forEach { parcel.writeParcelable(it, flags) } } ?: parcel.writeInt(0)
        // These are read back by readParcelable with this class's class loader, in this same
        // order.
        parcel.writeParcelable(screen, flags)
        parcel.writeParcelable(widget, flags)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<ICMessagesResponse> {
        override fun createFromParcel(parcel: Parcel): ICMessagesResponse {
            return ICMessagesResponse(parcel)
        }

        override fun newArray(size: Int): Array<ICMessagesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
