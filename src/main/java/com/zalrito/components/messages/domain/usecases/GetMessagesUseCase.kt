/*
 * Use case for the messages list that turns a boolean into the repository's init argument: null
 * once init was called, "1" before.
 */
package com.zalrito.components.messages.domain.usecases

import com.zalrito.components.messages.domain.repositories.MessagesRepository

class GetMessagesUseCase constructor(
    private val messagesRepository: MessagesRepository
) {

    suspend operator fun invoke(
        firstId: String?,
        initCalled: Boolean
    ) = messagesRepository.getMessagesList(firstId, if(initCalled) null else "1")
}
