package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

/**
 * A bottom tab's settings (session settings "likes"): its title and the activity tabs, which Gson
 * fills from the "activity" key.
 */
data class ICBottomTab(@field:SerializedName("activity-title") val title   : String,
                       @field:SerializedName("activity")       val tabs    : List<ICActivityTab>)
