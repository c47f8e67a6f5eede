/*
 * One home-screen event card; every field has a default, so Kotlin adds a no-argument constructor
 * that Gson uses.
 */
package com.zalrito.shared.models.home

import com.google.gson.annotations.SerializedName

data class HomeEventWidget(
    val id: Int = 0,
    val image: String = "",
    val title: String = "",
    val city: String = "",
    @SerializedName("spot_name")
    val spotName: String = "",
    @SerializedName("user_photos")
    val userPhotos: List<String> = emptyList(),
    val date: String = ""
)
