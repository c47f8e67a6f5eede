/*
 * Holds boost timing and count details from JSON and parcels them in a fixed order: end time,
 * toast, action, then a flagged count.
 */
package com.zalrito.shared.models.consumable

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Details(
		@SerializedName("boost-end-time") val boostEndTime: Long,
		@SerializedName("boost-end-toast") val boostEndToast: String?,
		@SerializedName("boost-action") val boostAction: String?,
		@SerializedName("boost-count") val boostCount: Int?
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeLong(boostEndTime)
		writeString(boostEndToast)
		writeString(boostAction)
		// The inner writeInt(1) runs before the outer writeInt, so a count of 5 writes 1 then 5,
		// while null writes only 0, matching the constructor's read.
		writeInt(if (null == boostCount) 0 else {
			writeInt( 1 )
			boostCount
		})
	}

	companion object {
		@JvmField final val CREATOR = Creator()
	}

	class Creator : Parcelable.Creator<Details> {
		override fun createFromParcel(parcel: Parcel) = Details(parcel)

		override fun newArray(size: Int) = arrayOfNulls<Details>(size)
	}

	private constructor(parcel: Parcel) : this (
			parcel.readLong(),
			parcel.readString(),
			parcel.readString(),
			if (0 == parcel.readInt()) null else parcel.readInt()
	)
}
