/*
 * Carries a user-list service response that Gson builds from JSON and that can travel between
 * Android components as a Parcelable. The constructor sets every field once. writeToParcel
 * flattens the fields in a fixed order, and Creator.createFromParcel reads them back in exactly
 * that order. Nullable nested objects get a leading 0/1 presence int before their own data, while
 * screen and widget rely on writeParcelable's own null handling. The CREATOR field exposes Creator
 * to the Android framework.
 */
package com.zalrito.shared.models.userlists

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

open class ICUserListResponse : ICServiceResponse, Parcelable {
    val banner: ICPaymentBanner?
    val users: List<ICMember>?
    val screen: ICScreen?
    val widget: ICRateWidget?
    val url: String

    /**
     * Gson fills this from the boost-tooltip JSON key rather than the property name, and the two
     * annotated fields below work the same way.
     */
    @SerializedName("boost-tooltip")
    val nameIconTooltip: ICTextTooltip?

    @SerializedName("info-banner")
    val infoBanner: ICMessagesInfoBanner?

    @SerializedName("dislike-confirmation")
    val dislikeConfirmation: ICFilterConfirmation?

    constructor(
        banner: ICPaymentBanner?,
        users: List<ICMember>?,
        screen: ICScreen?,
        widget: ICRateWidget?,
        url: String,
        nameIconTooltip: ICTextTooltip?,
        infoBanner: ICMessagesInfoBanner?,
        dislikeConfirmation: ICFilterConfirmation?
    ) : super() {
        this.banner = banner
        this.users = users
        this.screen = screen
        this.widget = widget
        this.url = url
        this.nameIconTooltip = nameIconTooltip
        this.infoBanner = infoBanner
        this.dislikeConfirmation = dislikeConfirmation
    }

    // Nullable values are preceded by a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val banner = this.banner
        if (banner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            banner.writeToParcel(parcel, flags)
        }
        // A null list writes just 0; otherwise it writes 1, the size, then each member, so two
        // users give 1, 2, member, member.
        val users = this.users
        if (users == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(users.size)
            for (user in users) {
                parcel.writeParcelable(user, flags)
            }
        }
        // There is no presence flag here because writeParcelable records null itself, and
        // readParcelable in Creator returns null for it.
        parcel.writeParcelable(screen, flags)
        parcel.writeParcelable(widget, flags)
        parcel.writeString(url)
        val nameIconTooltip = this.nameIconTooltip
        if (nameIconTooltip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nameIconTooltip.writeToParcel(parcel, flags)
        }
        val infoBanner = this.infoBanner
        if (infoBanner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            infoBanner.writeToParcel(parcel, flags)
        }
        val dislikeConfirmation = this.dislikeConfirmation
        if (dislikeConfirmation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dislikeConfirmation.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<ICUserListResponse> {
        override fun createFromParcel(parcel: Parcel): ICUserListResponse {
            // Each read must match the write order in writeToParcel; a 0 flag consumes only the
            // int and leaves the cursor on the next field.
            val banner = if (parcel.readInt() == 0) null else ICPaymentBanner.CREATOR.createFromParcel(parcel)
            val users: ArrayList<ICMember?>?
            if (parcel.readInt() == 0) {
                users = null
            } else {
                val size = parcel.readInt()
                users = ArrayList(size)
                for (i in 0 until size) {
                    // Elements are read as nullable because writeParcelable can record null
                    // entries, and this class's loader is passed so the member classes can be
                    // loaded.
                    users.add(parcel.readParcelable<ICMember>(ICUserListResponse::class.java.classLoader))
                }
            }
            val screen = parcel.readParcelable<ICScreen>(ICUserListResponse::class.java.classLoader)
            val widget = parcel.readParcelable<ICRateWidget>(ICUserListResponse::class.java.classLoader)
            // url is always written non-null, so the assertion holds for parcels from
            // writeToParcel; a parcel with a null string throws here.
            val url = parcel.readString()!!
            val nameIconTooltip = if (parcel.readInt() == 0) null else ICTextTooltip.CREATOR.createFromParcel(parcel)
            val infoBanner = if (parcel.readInt() == 0) null else ICMessagesInfoBanner.CREATOR.createFromParcel(parcel)
            val dislikeConfirmation =
                if (parcel.readInt() == 0) null else ICFilterConfirmation.CREATOR.createFromParcel(parcel)
            // The cast reinterprets the list of nullable elements as List<ICMember> without
            // copying it.
            @Suppress("UNCHECKED_CAST")
            return ICUserListResponse(
                banner,
                users as List<ICMember>?,
                screen,
                widget,
                url,
                nameIconTooltip,
                infoBanner,
                dislikeConfirmation
            )
        }

        /**
         * Allocates an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<ICUserListResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICUserListResponse> = Creator()
    }
}
