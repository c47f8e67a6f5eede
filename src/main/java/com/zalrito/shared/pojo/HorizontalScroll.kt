/*
 * Gson-parsed layout settings holding a count, per-slot photo intervals read from the hyphenated
 * key, and an ordered list of widget names.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class HorizontalScroll(
    val photos: Int,

    @SerializedName("photos-every")
    val photoEvery: List<Int>?,

    val widgets: List<String>?
)
