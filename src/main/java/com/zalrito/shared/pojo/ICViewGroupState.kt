/*
 * Two color strings, where Gson reads textColor from the JSON key "text-color".
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICViewGroupState(@SerializedName("text-color") val textColor: String, val color: String)
