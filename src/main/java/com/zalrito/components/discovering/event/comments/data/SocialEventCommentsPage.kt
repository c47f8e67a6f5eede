/*
 * A page of comments with the server's next cursor, which may be null.
 */
package com.zalrito.components.discovering.event.comments.data

data class SocialEventCommentsPage(
    val comments: List<SocialEventComment>,
    val nextCursor: String?,
)
