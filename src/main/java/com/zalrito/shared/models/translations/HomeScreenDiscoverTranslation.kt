/*
 * Gson maps title by field name, and readMore reads the see_more key.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class HomeScreenDiscoverTranslation(
    val title: String,
    @SerializedName("see_more")
    val readMore: String
)
