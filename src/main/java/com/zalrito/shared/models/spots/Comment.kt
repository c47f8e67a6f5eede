/*
 * Gson model of one comment on a place, with snake_case JSON keys and a nested CommentUser author.
 */
package com.zalrito.shared.models.spots

import com.google.gson.annotations.SerializedName

data class Comment(
    @SerializedName("comment_id")
    val commentId: Int,
    @SerializedName("place_id")
    val placeId: Int,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("user")
    val user: CommentUser
)
