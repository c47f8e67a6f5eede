/*
 * Use case that passes the matches paging cursor unchanged to the repository's matches list
 * request.
 */
package com.zalrito.components.messages.domain.usecases

import com.zalrito.components.messages.domain.repositories.MessagesRepository

class GetMessagesMatchesUseCase constructor(
    private val messagesRepository: MessagesRepository
) {

    suspend operator fun invoke(last: String?) = messagesRepository.getMatchesList(last)
}
