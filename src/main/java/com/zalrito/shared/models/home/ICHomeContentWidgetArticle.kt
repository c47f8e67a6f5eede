/*
 * Describes one article card; every field has a default, and only photo and video may be null.
 */
package com.zalrito.shared.models.home

import com.google.gson.annotations.SerializedName

data class ICHomeContentWidgetArticle(
    @SerializedName(value = "url") val url: String = "",
    @SerializedName(value = "title") val title: String = "",
    @SerializedName(value = "format") val format: Int = 0,
    @SerializedName(value = "subtitle") val subtitle: String = "",
    @SerializedName(value = "photo") val photo: String? = "",
    @SerializedName(value = "video") val video: String? = "",
)
