/*
 * Holds a title and a subtitle, read by Gson from the matching keys.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class Consumable(
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String
)
