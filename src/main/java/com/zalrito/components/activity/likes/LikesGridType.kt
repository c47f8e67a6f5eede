/*
 * Chooses which likes grid a cell is in; YouLiked hides the message row.
 */
package com.zalrito.components.activity.likes

enum class LikesGridType {
    LikedYou,
    YouLiked
}
