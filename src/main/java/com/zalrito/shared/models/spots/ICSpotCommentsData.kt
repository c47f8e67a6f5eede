/*
 * Gson model pairing a page of Comment items, read from the "data" key, with its Pagination.
 */
package com.zalrito.shared.models.spots

import com.google.gson.annotations.SerializedName

data class ICSpotCommentsData(
    @SerializedName("data")
    val comments: MutableList<Comment>,
    @SerializedName("pagination")
    var pagination: Pagination
)
