/*
 * Edit-alert strings parsed by Gson; the button labels come from the JSON keys button-label and
 * cancel-label, and only positive is nullable.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICGenderEditAlert (val title:String,
                              val text:String,
                              @SerializedName("button-label")
                              val positive:String?,
                              @SerializedName("cancel-label")
                              val negative:String)
