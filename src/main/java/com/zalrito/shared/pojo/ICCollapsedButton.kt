/*
 * Describes a collapsed button's label, URL and click-to-expand flag, which Gson reads, plus an
 * optional expand state. The class is Parcelable.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ICCollapsedButton(@field:SerializedName(value = "button-label")    val label: String,
                             @field:SerializedName(value = "button-url")      val url: String,
							 @field:SerializedName(value = "click-to-expand") val clickToExpand: Boolean,
							 val expand: Boolean?) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(label)
		dest.writeString(url)
		dest.writeInt(if (clickToExpand) 1 else 0)
		// The nullable expand takes two ints: a presence flag and then 1 or 0. Null writes only
		// the flag, so false is written as 1, 0.
		if (expand == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (expand) 1 else 0) }
	}

	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ICCollapsedButton> = object : Parcelable.Creator<ICCollapsedButton> {
			// Reads the fields in the written order. Each !! throws if its string is null, and the
			// last two reads rebuild expand.
			override fun createFromParcel(p: Parcel ) = ICCollapsedButton(p.readString()!!, p.readString()!!,
					                                                      p.readInt() != 0, if (p.readInt() == 0) null else p.readInt() != 0)
			override fun newArray(size: Int) = arrayOfNulls<ICCollapsedButton>(size)
		}
	}
}
