/*
 * Gson model of a comment's author, mapping the user_id, user_name and user_photo JSON keys.
 */
package com.zalrito.shared.models.spots

import com.google.gson.annotations.SerializedName

data class CommentUser(
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("user_photo")
    val userPhoto: String
)
