/*
 * Describes an app update prompt that can be passed as a Parcelable. It decides whether to show
 * the prompt from its required flag and from the versions ICDataStorage records as skipped.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

import com.zalrito.shared.storage.ICDataStorage

data class ICUpdate(val title: String,
                    val text: String,
                    val positive: String,
                    val icon: String?,
                    val version: String,
                    val required: Boolean?) : Parcelable {

    /**
     * A required update always counts; otherwise, with required false or null, a version the
     * storage reports as skipped returns false.
     */
    fun needsUpdate(): Boolean {
        return required == true || ICDataStorage.getInstance().wasVersionSkipped(version).not()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(positive)
        parcel.writeString(icon)
        parcel.writeString(version)
        // presence flag (1) precedes the value; a lone 0 marks a missing flag
        parcel.writeInt(required?.let { parcel.writeInt(1); if (it) 1 else 0 } ?: run { 0 })
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ICUpdate> {
        override fun createFromParcel(parcel: Parcel): ICUpdate {
            // Strings come back in the order they were written, and the !! calls throw if title,
            // text, positive or version read back as null. For the flag, required false arrives as
            // 1 then 0 and gives false, while a lone 0 gives null.
            return ICUpdate(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ICUpdate?> {
            return arrayOfNulls(size)
        }
    }

}
