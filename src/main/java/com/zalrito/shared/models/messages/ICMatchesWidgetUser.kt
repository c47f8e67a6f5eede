/*
 * Carries one user entry for a matches widget and moves it across Android parcels. writeToParcel
 * and CREATOR.createFromParcel must handle the same four fields in the same order. The raw
 * consumable-icon string from JSON stays private and is exposed only through icon().
 */
package com.zalrito.shared.models.messages

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ConsumableIcon
import com.zalrito.shared.pojo.ICMember

data class ICMatchesWidgetUser(
    val user: ICMember,
    val seen: Boolean,
    val action: String?,
    @SerializedName("consumable-icon") private val consumableIcon: String?
) : Parcelable {
    /**
     * Any value other than the two known strings, including null, maps to ConsumableIcon.None.
     */
    fun icon() = when(consumableIcon) {
        "boost" -> ConsumableIcon.Boost
        "superlike" -> ConsumableIcon.Superlike
        else -> ConsumableIcon.None
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(user, flags)
        // Seen is stored as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (seen) 1 else 0)
        dest.writeString(action)
        dest.writeString(consumableIcon)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ICMatchesWidgetUser> = object : Parcelable.Creator<ICMatchesWidgetUser> {
            override fun createFromParcel(source: Parcel): ICMatchesWidgetUser = ICMatchesWidgetUser(
                source.readParcelable<ICMember>(ICMatchesWidgetUser::class.java.classLoader)!!,
                source.readInt() != 0,
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<ICMatchesWidgetUser?> = arrayOfNulls(size)
        }
    }
}
