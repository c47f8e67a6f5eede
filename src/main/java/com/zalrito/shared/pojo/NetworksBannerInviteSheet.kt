/*
 * Carries a regexp string and an integer limit so Android can pass them through a Parcel. The two
 * values are written and read in the same order, the string first and then the int.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

data class NetworksBannerInviteSheet constructor(val regexp: String, val limit: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regexp)
        dest.writeInt(limit)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<NetworksBannerInviteSheet> = object : Parcelable.Creator<NetworksBannerInviteSheet> {
            override fun createFromParcel(input: Parcel): NetworksBannerInviteSheet {
                // The !! throws if the parcel holds a null string there, and writeToParcel never
                // writes one because regexp is non-null.
                return NetworksBannerInviteSheet(input.readString()!!, input.readInt())
            }

            override fun newArray(size: Int): Array<NetworksBannerInviteSheet?> {
                return arrayOfNulls(size)
            }
        }
    }
}
