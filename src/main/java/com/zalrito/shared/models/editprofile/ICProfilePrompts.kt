/*
 * Holds a titled list of profile fields from a service response and moves it through a Parcel.
 * writeToParcel writes title, text, then the item count and each item, and createFromParcel reads
 * them back in that same order.
 */
package com.zalrito.shared.models.editprofile

import android.os.Parcel
import android.os.Parcelable
import com.zalrito.shared.pojo.ICProfileField
import com.zalrito.shared.pojo.ICServiceResponse

data class ICProfilePrompts(
    val title: String,
    val text: String?,
    val items: List<ICProfileField>

): ICServiceResponse(), Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ICProfilePrompts> = object : Parcelable.Creator<ICProfilePrompts> {

            // title is read with !! since the property is non-null; items is rebuilt into an
            // ArrayList using the stored count as the loop bound.
            override fun createFromParcel(source: Parcel): ICProfilePrompts = with(source) {
                ICProfilePrompts(
                    readString()!!,
                    readString(),
                    ArrayList<ICProfileField>().apply {
                        for (i in 0 until readInt()) {
                            add(readParcelable(ICProfilePrompts::class.java.classLoader)!!)
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<ICProfilePrompts?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(text)
        writeInt(items.size)
        items.forEach {
            writeParcelable(it, flags)
        }
    }


}
