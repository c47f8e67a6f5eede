package com.zalrito.components.discovering.event.details.ui

import com.zalrito.components.discovering.event.comments.data.SocialEventComment
import com.zalrito.components.discovering.event.comments.ui.ComposerState
import com.zalrito.components.discovering.event.comments.ui.ReplyTarget

/** Comments-section UI state. */
internal data class EventDetailsCommentsState(
    val phase: CommentsPhase = CommentsPhase.Loading,
    val comments: List<SocialEventComment> = emptyList(),
    val nextCursor: String? = null,
    val isLoadingMore: Boolean = false,
    val loadMoreFailed: Boolean = false,
    val composerState: ComposerState = ComposerState.Idle(),
    val replyTarget: ReplyTarget? = null,
    val unreadSinceMillis: Long? = null,
    val viewerId: String? = null,
)
