/*
 * One comment with its replies, empty by default; text, added time and author may be null.
 */
package com.zalrito.components.discovering.event.comments.data

import com.zalrito.components.discovering.event.details.data.SocialEventUser

data class SocialEventComment(
    val id: String,
    val text: String?,
    val addedAt: String?,
    val author: SocialEventUser?,
    val replies: List<SocialEventCommentReply> = emptyList(),
)
