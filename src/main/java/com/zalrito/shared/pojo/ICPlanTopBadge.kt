/*
 * Holds a badge label with its background and text colours, where textColor comes from
 * "text-color".
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICPlanTopBadge(val label:String, val color:String, @SerializedName("text-color") val textColor:String)
