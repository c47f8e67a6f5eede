/*
 * Loads one page of an event's comments by passing eventId and cursor unchanged to
 * SocialEventCommentsDataSource.getComments and returning its Result as is, errors included.
 */
package com.zalrito.components.discovering.event.comments.domain.usecases

import com.zalrito.components.discovering.event.comments.data.SocialEventCommentsPage
import com.zalrito.components.discovering.event.comments.domain.SocialEventCommentsDataSource
import com.zalrito.shared.Result

class GetSocialEventCommentsUseCase(
    private val dataSource: SocialEventCommentsDataSource
) {
    suspend operator fun invoke(eventId: Int, cursor: String?): Result<SocialEventCommentsPage> {
        return dataSource.getComments(eventId, cursor)
    }
}
