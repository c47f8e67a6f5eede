/*
 * Fetches one social event's details by handing the event id to the data source, exposed as a
 * suspend invoke operator.
 */
package com.zalrito.components.discovering.event.details.domain.usecases

import com.zalrito.components.discovering.event.details.data.SocialEventDetails
import com.zalrito.components.discovering.event.details.domain.SocialEventDetailsDataSource
import com.zalrito.shared.Result

class GetSocialEventDetailsUseCase(
    private val dataSource: SocialEventDetailsDataSource
) {
    /**
     * Nothing is mapped or cached at this level.
     */
    suspend operator fun invoke(eventId: Int): Result<SocialEventDetails> {
        return dataSource.getEventDetails(eventId)
    }
}
