/*
 * Use case that forwards a call with no arguments straight to the repository's messages info
 * request.
 */
package com.zalrito.components.messages.domain.usecases

import com.zalrito.components.messages.domain.repositories.MessagesRepository

class GetMessagesInfoUseCase constructor(
    private val messagesRepository: MessagesRepository
) {

    suspend operator fun invoke() = messagesRepository.getMessagesInfo()
}
