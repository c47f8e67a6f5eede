/*
 * Holds the five tab bar labels that Gson reads from translation JSON, mapping each item_ key to a
 * shorter property name.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class TabBarTranslation(
    @SerializedName("item_people") val members: String,
    @SerializedName("item_likes") val likes: String,
    @SerializedName("item_home") val home: String,
    @SerializedName("item_chats") val chats: String,
    @SerializedName("item_profile") val profile: String,
)
