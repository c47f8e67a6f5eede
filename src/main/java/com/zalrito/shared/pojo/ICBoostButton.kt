/*
 * Holds a boost button's buy and use actions, end time and end toast, which Gson reads from
 * hyphenated JSON keys.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICBoostButton(@field:SerializedName("action-buy")    val buyAction   : String?,
						     @field:SerializedName("action-use")    val useAction   : String?,
					         @field:SerializedName("end-time")      val endTime     : Long?,
						     @field:SerializedName("end-toast")     val endToast    : String?)
