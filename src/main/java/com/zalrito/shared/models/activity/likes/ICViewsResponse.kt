/*
 * Carries a screen response with a user list, title, unblur offer, banners, tooltip, widget and
 * URL, which Gson fills from JSON and Android passes through a Parcel. writeToParcel and the
 * private constructor form a pair: they write and read each field in the same order, so adding or
 * moving a field means changing both sides. Nested types that have a CREATOR are written inline
 * after a flag. Screen and widget go through writeParcelable, which records their class for
 * readParcelable.
 */
package com.zalrito.shared.models.activity.likes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zalrito.shared.models.messages.ICMessagesInfoBanner
import com.zalrito.shared.pojo.ICFilterConfirmation
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICPaymentBanner
import com.zalrito.shared.pojo.ICRateWidget
import com.zalrito.shared.pojo.ICScreen
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.pojo.ICTextTooltip

data class ICViewsResponse(
        val last: String?,
        val title: String?,
        val unblur: ICUnblur?,
        val banner: ICPaymentBanner?,
        val users: List<ICMember>?,
        val screen: ICScreen?,
        val widget: ICRateWidget?,
        val url: String,
        @SerializedName("boost-tooltip") val nameIconTooltip: ICTextTooltip?,
        @SerializedName("info-banner") val infoBanner: ICMessagesInfoBanner?,
        @SerializedName("dislike-confirmation") val dislikeConfirmation: ICFilterConfirmation?
) : ICServiceResponse(), Parcelable {
    // Nullable nested values are preceded by a presence flag (0 = null, 1 = present)
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it != 0) { ICUnblur.CREATOR.createFromParcel(parcel)} else null },
            parcel.readInt().let { if (it != 0) { ICPaymentBanner.CREATOR.createFromParcel(parcel)} else null },
            parcel.readInt().let {
                // A set flag is followed by the list size and then one parcelable per user, so two
                // users write 1, 2, user, user.
                if (it != 0) {
                    val size = parcel.readInt()
                    val users = ArrayList<ICMember?>(size)
                    for (i in 0 until size) {
                        users.add(parcel.readParcelable(ICViewsResponse::class.java.classLoader))
                    }
                    @Suppress("UNCHECKED_CAST")
                    users as List<ICMember>
                } else {
                    // Flag 0 means users was null when written, so it comes back null rather than
                    // empty.
                    null
                }
            },
            parcel.readParcelable<Parcelable>(ICViewsResponse::class.java.classLoader) as ICScreen?,
            parcel.readParcelable<Parcelable>(ICViewsResponse::class.java.classLoader) as ICRateWidget?,
            parcel.readString()!!,
            parcel.readInt().let { if (it != 0) { ICTextTooltip.CREATOR.createFromParcel(parcel)} else null },
            parcel.readInt().let { if (it != 0) { ICMessagesInfoBanner.CREATOR.createFromParcel(parcel)} else null },
            parcel.readInt().let { if (it != 0) { ICFilterConfirmation.CREATOR.createFromParcel(parcel)} else null }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(last)
        parcel.writeString(title)
        // The 1/0 flag comes before each nested body so the reader knows whether to call that
        // type's CREATOR.
        parcel.writeInt(unblur?.let { 1 } ?: 0)
        unblur?.writeToParcel(parcel, flags)
        parcel.writeInt(banner?.let { 1 } ?: 0)
        banner?.writeToParcel(parcel, flags)
        parcel.writeInt(users?.let { 1 } ?: 0)
        // An empty list still writes flag 1 and size 0, so it is read back as an empty list, not
        // null.
        users?.let {
            parcel.writeInt(it.size)
            it.forEach { user ->
                parcel.writeParcelable(user, flags)
            }
        }
        // writeParcelable stores either a null marker or the class name and body, which matches
        // readParcelable in the constructor.
        parcel.writeParcelable(screen as Parcelable?, flags)
        parcel.writeParcelable(widget as Parcelable?, flags)
        parcel.writeString(url)
        parcel.writeInt(nameIconTooltip?.let { 1 } ?: 0)
        nameIconTooltip?.writeToParcel(parcel, flags)
        parcel.writeInt(infoBanner?.let { 1 } ?: 0)
        infoBanner?.writeToParcel(parcel, flags)
        parcel.writeInt(dislikeConfirmation?.let { 1 } ?: 0)
        dislikeConfirmation?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion object to rebuild instances; newArray returns an array of
     * nulls of the given size.
     */
    companion object CREATOR : Parcelable.Creator<ICViewsResponse> {
        override fun createFromParcel(parcel: Parcel): ICViewsResponse {
            return ICViewsResponse(parcel)
        }

        override fun newArray(size: Int): Array<ICViewsResponse?> {
            return arrayOfNulls(size)
        }
    }


}
