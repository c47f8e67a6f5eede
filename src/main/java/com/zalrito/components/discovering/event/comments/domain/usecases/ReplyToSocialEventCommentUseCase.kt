/*
 * Sends a reply to an existing comment: the comment's id and text go unchanged to
 * SocialEventCommentsDataSource.replyToComment, and its Result is returned as is, errors included.
 */
package com.zalrito.components.discovering.event.comments.domain.usecases

import com.zalrito.components.discovering.event.comments.data.SocialEventCommentReply
import com.zalrito.components.discovering.event.comments.domain.SocialEventCommentsDataSource
import com.zalrito.shared.Result

class ReplyToSocialEventCommentUseCase(
    private val dataSource: SocialEventCommentsDataSource
) {
    suspend operator fun invoke(commentId: String, text: String): Result<SocialEventCommentReply> {
        return dataSource.replyToComment(commentId, text)
    }
}
