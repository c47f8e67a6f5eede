/*
 * Describes a screen offering consumable product bundles and buttons, filled from JSON and passed
 * between Android components as a Parcelable. Nullable values are written with a leading 1 or 0
 * presence flag, and lists add their size after the flag. The private parcel constructor reads the
 * same sequence, so both sides must change together.
 */
package com.zalrito.shared.models.consumable

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICColorizedButton

data class ConsumableScreen(
        val id: String?,
		@SerializedName("new-boost-screen") val newBoostScreen: Boolean?,
        val image: String?,
		val title: String?,
		val text: String?,
		val icon: String?,
		val products: List<ICConsumableBundle>?,
		val buttons: List<ICColorizedButton>?

) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
		writeString(id)
		// For example, true writes 1 then 1, false writes 1 then 0, and null writes only 0.
		if (null == newBoostScreen) writeInt(0) else {
			writeInt( 1 )
			writeInt( if (newBoostScreen) 1 else 0 )
		}
        writeString(image)
        writeString(title)
		writeString(text)
		writeString(icon)
        if (null == products) {
			writeInt(0)
		} else {
			writeInt(1)
            writeInt(products.size)
            // Bundles are written without a class header, so the reader must call
            // ICConsumableBundle.CREATOR directly rather than readParcelable.
            products.forEach { it.writeToParcel( this, flags ) }
		}
		if (null == buttons) {
			writeInt(0)
		} else {
			writeInt(1)
            writeInt(buttons.size)
			// writeParcelable stores the class name as well, which readParcelable in the
			// constructor needs in order to find the creator.
			buttons.forEach { writeParcelable( it, flags ) }
		}
	}

	companion object {
		@JvmField final val CREATOR = Creator()
	}

	class Creator : Parcelable.Creator<ConsumableScreen> {
		override fun createFromParcel(parcel: Parcel) = ConsumableScreen(parcel)

		override fun newArray(size: Int) = arrayOfNulls<ConsumableScreen>(size)
	}

	private constructor(parcel: Parcel) : this (
			parcel.readString(),
			if (0 == parcel.readInt()) null else 0 != parcel.readInt(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),

			if (0 == parcel.readInt()) {
				null
			} else {
                val size = parcel.readInt()
                mutableListOf<ICConsumableBundle>().also {
                    // An empty list gives size 0, and 1..0 runs no iterations, leaving an empty
                    // but non-null list.
                    for (i in 1..size) {
                        it.add(ICConsumableBundle.CREATOR.createFromParcel(parcel))
                    }
                }
            },

			if (0 == parcel.readInt()) {
				null
			} else {
				val size = parcel.readInt()
				mutableListOf<ICColorizedButton>().also {
					for (i in 1..size) {
						it.add(parcel.readParcelable<ICColorizedButton>(ConsumableScreen::class.java.classLoader)!!)
					}
				}
			}
			)
}
