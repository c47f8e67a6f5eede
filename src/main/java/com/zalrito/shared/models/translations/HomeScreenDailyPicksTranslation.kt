/*
 * Gson maps keys available_in and you_liked onto camelCase fields, and maps title by its name.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class HomeScreenDailyPicksTranslation(
    val title: String,
    @SerializedName("available_in")
    val availableIn: String,
    @SerializedName("you_liked")
    val youLiked: String
)
