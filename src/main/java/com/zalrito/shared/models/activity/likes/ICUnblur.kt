/*
 * Holds an unblur offer read from JSON keys such as "expiration-time" and passes it between
 * Android components through a Parcel. toMember turns the offer into an ICMember with the fixed id
 * "unblur" so it can sit in a member list. The private constructor and writeToParcel must keep the
 * same field order.
 */
package com.zalrito.shared.models.activity.likes

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICMember

data class ICUnblur(
        val icon: String,
        val title: String,
        val text: String,
        val action: String?,
        @SerializedName("expiration-time") var expirationTime: Int,
        @SerializedName("unblur-duration") val unblurDuration: Int
) : Parcelable {


    /**
     * Reads the fields in the exact order writeToParcel writes them; the !! on the first three
     * strings throws if one was written as null, while action may come back null.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readInt(), parcel.readInt())

    fun toMember(): ICMember {
        val member: ICMember = ICMember()
        member.id = "unblur"
        member.setComment("unblur")
        member.name = title
        member.photo = icon
        member.setAction(text)
        // expirationTime goes into the member's tickets field; unblurDuration is not copied.
        member.tickets = expirationTime
        member.setHidden(1)
        member.setGridProfileAction(action)
        return member
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(action)
        parcel.writeInt(expirationTime)
        parcel.writeInt(unblurDuration)
    }

    override fun describeContents(): Int {
            return 0
    }

    companion object CREATOR : Parcelable.Creator<ICUnblur> {
        override fun createFromParcel(parcel: Parcel): ICUnblur {
            return ICUnblur(parcel)
        }

        override fun newArray(size: Int): Array<ICUnblur?> {
            return arrayOfNulls(size)
        }
    }

}
