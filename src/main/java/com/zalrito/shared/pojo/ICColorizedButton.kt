/*
 * Describes a colored button (title, color list, text and border colors, action, note). Gson reads
 * the hyphenated keys, and the Parcel code writes and reads back all six fields.
 */
package com.zalrito.shared.pojo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ICColorizedButton(val title: String,
                             val colors: List<String>?,
							 @field:SerializedName("text-color") val textColor: String?,
                             val action: String?,
							 @field:SerializedName("border-color") val borderColor: String?,
							 val note: String?) : Parcelable {

	/**
	 * Reads the fields in the same order writeToParcel writes them. A null title becomes an empty
	 * string instead of failing.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString() ?: "",
		parcel.createStringArrayList(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString())

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(title)
		parcel.writeStringList(colors)
		parcel.writeString(textColor)
		parcel.writeString(action)
		parcel.writeString(borderColor)
		parcel.writeString(note)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Naming the companion CREATOR gives Android the static CREATOR field it looks up. That field
	 * rebuilds instances through the Parcel constructor.
	 */
	companion object CREATOR : Parcelable.Creator<ICColorizedButton> {
		override fun createFromParcel(parcel: Parcel): ICColorizedButton {
			return ICColorizedButton(parcel)
		}

		override fun newArray(size: Int): Array<ICColorizedButton?> {
			return arrayOfNulls(size)
		}
	}
}
