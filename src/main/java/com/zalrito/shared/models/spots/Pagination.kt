/*
 * Gson model of the paging metadata that comes with a page of comments in ICSpotCommentsData,
 * mapping snake_case JSON keys to Int properties.
 */
package com.zalrito.shared.models.spots

import com.google.gson.annotations.SerializedName

data class Pagination(
    @SerializedName("total_records")
    val totalRecords: Int,
    @SerializedName("current_page")
    val currentPage: Int,
    @SerializedName("total_pages")
    val totalPages: Int,
    @SerializedName("next_page")
    val nextPage: Int,
    @SerializedName("previous_page")
    val previousPage: Int
)
