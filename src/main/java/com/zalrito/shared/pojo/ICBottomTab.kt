package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICBottomTab(@field:SerializedName("activity-title") val title   : String,
                       @field:SerializedName("activity")       private val tabs    : List<ICActivityTab>) {

	/**
	 * Exposes the private tabs list, which Gson fills from the "activity" key.
	 */
	fun getTabs(): List<ICActivityTab> = tabs
}
