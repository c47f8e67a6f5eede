/*
 * Posts a new comment on an event: eventId and text go unchanged to
 * SocialEventCommentsDataSource.postComment, and its Result is returned as is, errors included.
 */
package com.zalrito.components.discovering.event.comments.domain.usecases

import com.zalrito.components.discovering.event.comments.data.SocialEventComment
import com.zalrito.components.discovering.event.comments.domain.SocialEventCommentsDataSource
import com.zalrito.shared.Result

class PostSocialEventCommentUseCase(
    private val dataSource: SocialEventCommentsDataSource
) {
    suspend operator fun invoke(eventId: Int, text: String): Result<SocialEventComment> {
        return dataSource.postComment(eventId, text)
    }
}
