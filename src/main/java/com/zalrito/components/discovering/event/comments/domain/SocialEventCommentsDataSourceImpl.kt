/*
 * Serves the comments contract over GraphQL through the Apollo client, moving each request onto
 * the IO dispatcher. Each method executes one query or mutation, maps the returned data to domain
 * types through SocialEventCommentsMapper, and turns an exception thrown inside its try block into
 * Result.Error. getComments also tests for an unauthorized response first, and reports a FORBIDDEN
 * error on the comments field as SocialEventCommentsForbiddenException.
 */
package com.zalrito.components.discovering.event.comments.domain

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.zalrito.components.discovering.event.comments.data.SocialEventComment
import com.zalrito.components.discovering.event.comments.data.SocialEventCommentReply
import com.zalrito.components.discovering.event.comments.data.SocialEventCommentsMapper
import com.zalrito.components.discovering.event.comments.data.SocialEventCommentsPage
import com.zalrito.coregraphql.failure
import com.zalrito.coregraphql.getFieldErrors
import com.zalrito.coregraphql.getSuccessData
import com.zalrito.coregraphql.isUnauthorized
import com.zalrito.graphql.GetSocialEventCommentsQuery
import com.zalrito.graphql.PostSocialEventCommentMutation
import com.zalrito.graphql.ReplySocialEventCommentMutation
import com.zalrito.shared.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SocialEventCommentsDataSourceImpl(private val apollo: ApolloClient) : SocialEventCommentsDataSource {

    override suspend fun getComments(eventId: Int, cursor: String?): Result<SocialEventCommentsPage> =
        withContext(Dispatchers.IO) {
            try {
                val response = apollo.query(
                    GetSocialEventCommentsQuery(eventId = eventId, cursor = Optional.presentIfNotNull(cursor))
                ).execute()
                // This is null if the response, the event or its comments field is missing.
                val data = response.data?.socialEvent?.comments
                when {
                    // Authorization is checked before the data, so an unauthorized response fails
                    // even if it also carries comments.
                    response.isUnauthorized() -> response.failure()
                    data != null -> Result.Success(SocialEventCommentsMapper.toPage(data))
                    response.getFieldErrors().any {
                        // The path must equal the two-element list exactly, so an error at
                        // ["socialEvent", "comments", "0"] does not match and falls through to the
                        // generic failure.
                        it.classification == FORBIDDEN && it.path == COMMENTS_PATH
                    } -> Result.Error(SocialEventCommentsForbiddenException())
                    else -> response.failure()
                }
            } catch (e: Exception) {
                // Network and parsing exceptions end up here as Result.Error.
                Result.Error(e)
            }
        }

    override suspend fun postComment(eventId: Int, comment: String): Result<SocialEventComment> =
        withContext(Dispatchers.IO) {
            try {
                val response = apollo.mutation(
                    PostSocialEventCommentMutation(eventId = eventId, text = comment)
                ).execute()
                val data = response.getSuccessData()
                if (data != null) {
                    Result.Success(SocialEventCommentsMapper.toComment(data.postSocialEventComment))
                } else {
                    response.failure()
                }
            } catch (e: Exception) {
                Result.Error(e)
            }
        }

    override suspend fun replyToComment(commentId: String, text: String): Result<SocialEventCommentReply> =
        withContext(Dispatchers.IO) {
            try {
                val response = apollo.mutation(
                    ReplySocialEventCommentMutation(commentId = commentId.toInt(), text = text)
                ).execute()
                val data = response.getSuccessData()
                if (data != null) {
                    Result.Success(SocialEventCommentsMapper.toReply(data.replySocialEventComment))
                } else {
                    response.failure()
                }
            } catch (e: Exception) {
                Result.Error(e)
            }
        }

    private companion object {
        /**
         * Compared by list equality against each field error's path.
         */
        val COMMENTS_PATH = listOf("socialEvent", "comments")
        const val FORBIDDEN = "FORBIDDEN"
    }
}
