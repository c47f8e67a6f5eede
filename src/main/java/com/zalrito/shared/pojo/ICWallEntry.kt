/*
 * Holds a wall entry's photo, member and integer flags. The like and match flags are private and
 * are exposed only through connection(), while verified is read through isVerified(). Parcelable
 * support works only if writeToParcel and createFromParcel keep the same field order: photo, like,
 * match, user, verified.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

data class ICWallEntry(val photo: String? = null,
                       private val like: Int = 0,
                       private val match: Int = 0,
                       val user: ICMember = ICMember(),
                       val verified: Int = 0) : Parcelable {

    enum class Connection { None, Like, Match }

    companion object CREATOR : Parcelable.Creator<ICWallEntry> {

        override fun createFromParcel(parcel: Parcel): ICWallEntry {
            val photo = parcel.readString()
            val like = parcel.readInt()
            val match = parcel.readInt()
            val user = parcel.readParcelable<ICMember>(ICWallEntry::class.java.classLoader)
            val verified = parcel.readInt()
            // The user field is non-null, so !! throws if the parcel's user slot reads back as
            // null.
            return ICWallEntry(photo, like, match, user!!, verified)
        }

        override fun newArray(size: Int): Array<ICWallEntry?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only exactly 1 counts as verified, so a value of 2 returns false.
     */
    fun isVerified() = verified == 1

    fun connection(): ICWallEntry.Connection {
        return when {
            // Match is checked first, so like=1 with match=1 yields Match, and any value other
            // than 1 counts as unset.
            match == 1 -> ICWallEntry.Connection.Match
            like == 1 -> ICWallEntry.Connection.Like
            else -> ICWallEntry.Connection.None
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(photo)
        dest.writeInt(like)
        dest.writeInt(match)
        dest.writeParcelable(user, flags)
        dest.writeInt(verified)
    }

}
