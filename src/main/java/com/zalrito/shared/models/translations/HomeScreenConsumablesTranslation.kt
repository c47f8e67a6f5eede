/*
 * Gson fills both Consumable texts from the "boost" and "superlikes" keys.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class HomeScreenConsumablesTranslation(
    @SerializedName("boost")
    val boost: Consumable,
    @SerializedName("superlikes")
    val superLikes: Consumable
)
