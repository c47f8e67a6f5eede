/*
 * Contract for loading an event's comments page by page and for posting comments and replies, with
 * each call wrapping its outcome in a Result.
 */
package com.zalrito.components.discovering.event.comments.domain

import com.zalrito.components.discovering.event.comments.data.SocialEventComment
import com.zalrito.components.discovering.event.comments.data.SocialEventCommentReply
import com.zalrito.components.discovering.event.comments.data.SocialEventCommentsPage
import com.zalrito.shared.Result

interface SocialEventCommentsDataSource {
    /**
     * cursor selects which page to load; null asks for the request without any cursor.
     */
    suspend fun getComments(eventId: Int, cursor: String?): Result<SocialEventCommentsPage>
    suspend fun postComment(eventId: Int, comment: String): Result<SocialEventComment>
    suspend fun replyToComment(commentId: String, text: String): Result<SocialEventCommentReply>
}
