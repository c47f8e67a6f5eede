/*
 * Holds one widget card as Gson parses it; favorite is its only mutable field, changed in place by
 * swapFavoriteTo.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICDiscoveringWidgetCard(
    val picture: String?,
    @SerializedName("picture-icon")
    val pictureIcon: String?,
    val action: String?,
    val title: String?,
    val subtitle: String?,
    val date: String?,
    val tag: ICDiscoveringWidgetCardTag?,
    val id: String?,
    var favorite: Int?,
    val url: String?,
    val text: String?,
    @SerializedName("users_count")
    val usersCount: Int?,
    @SerializedName("users_count_label")
    val usersCountLabel: String?,
    @SerializedName("inner-text")
    val innerText: String?
) {
    /**
     * Stores true as 1 and false as 0, keeping favorite an integer flag.
     */
    fun swapFavoriteTo(value: Boolean) {
        favorite = if (value) 1 else 0
    }
}
