/*
 * Loads further matches after lastId by handing it straight to the messages repository and
 * returning its Result unchanged.
 */
package com.zalrito.components.messages.domain.usecases

import com.zalrito.components.consumable.domain.repositories.MessagesRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.messages.ICMessagesResponse

class GetMoreMatchesUseCase(private val messagesRepository: MessagesRepository) {

    suspend operator fun invoke(lastId: String?): Result<ICMessagesResponse> {
        return messagesRepository.loadMoreMatches(lastId)
    }
}
