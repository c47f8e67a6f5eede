package com.zalrito.components.discovering.event.comments.ui

/** The comment a reply goes to, with its author's name for the reply chip. */
data class ReplyTarget(
    val commentId: String,
    val authorName: String?,
)
