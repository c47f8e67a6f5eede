/*
 * One reply to a comment; unlike a comment it carries no nested replies.
 */
package com.zalrito.components.discovering.event.comments.data

import com.zalrito.components.discovering.event.details.data.SocialEventUser

data class SocialEventCommentReply(
    val id: String,
    val text: String?,
    val addedAt: String?,
    val author: SocialEventUser?,
)
