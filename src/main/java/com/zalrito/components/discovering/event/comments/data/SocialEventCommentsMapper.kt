/*
 * Converts GraphQL query and mutation results for event comments into the app's data classes. The
 * three public entry points each unwrap the shared comment or reply fragment and hand it to
 * private converters, so a page, a posted comment and a posted reply all map the same way.
 */
package com.zalrito.components.discovering.event.comments.data

import com.zalrito.components.discovering.event.details.data.SocialEventUser
import com.zalrito.graphql.GetSocialEventCommentsQuery
import com.zalrito.graphql.PostSocialEventCommentMutation
import com.zalrito.graphql.ReplySocialEventCommentMutation
import com.zalrito.graphql.fragment.SocialEventCommentFields
import com.zalrito.graphql.fragment.SocialEventCommentReplyFields

object SocialEventCommentsMapper {

    /**
     * Keeps the server's order of items and passes next_cursor through untouched.
     */
    fun toPage(comments: GetSocialEventCommentsQuery.Comments): SocialEventCommentsPage =
        SocialEventCommentsPage(
            comments = comments.items.map { it.socialEventCommentFields.toSocialEventComment() },
            nextCursor = comments.next_cursor,
        )

    fun toComment(comment: PostSocialEventCommentMutation.PostSocialEventComment): SocialEventComment =
        comment.socialEventCommentFields.toSocialEventComment()

    fun toReply(reply: ReplySocialEventCommentMutation.ReplySocialEventComment): SocialEventCommentReply =
        reply.socialEventCommentReplyFields.toSocialEventCommentReply()

    /**
     * A non-string added value becomes a null addedAt rather than failing; a missing author gives
     * a null author, and each nested reply goes through the reply converter.
     */
    private fun SocialEventCommentFields.toSocialEventComment(): SocialEventComment =
        SocialEventComment(
            id = id,
            text = text,
            addedAt = added as? String,
            author = author?.let {
                // Arguments are positional, so their order must follow SocialEventUser's
                // constructor; the same copy appears for replies.
                SocialEventUser(
                    it.id,
                    it.name,
                    it.age,
                    it.photo,
                    it.big_photo,
                    it.photos,
                    it.job_title,
                )
            },
            replies = replies.map { it.socialEventCommentReplyFields.toSocialEventCommentReply() },
        )

    private fun SocialEventCommentReplyFields.toSocialEventCommentReply(): SocialEventCommentReply =
        SocialEventCommentReply(
            id = id,
            text = text,
            addedAt = added as? String,
            author = author?.let {
                SocialEventUser(
                    it.id,
                    it.name,
                    it.age,
                    it.photo,
                    it.big_photo,
                    it.photos,
                    it.job_title,
                )
            },
        )
}
