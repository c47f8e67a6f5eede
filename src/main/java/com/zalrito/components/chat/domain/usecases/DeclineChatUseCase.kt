/*
 * Use case that declines the chat with the given id through ChatRepository.declineChat.
 */
package com.zalrito.components.chat.domain.usecases

import com.zalrito.components.chat.domain.repositories.ChatRepository

class DeclineChatUseCase(private val chatRepository: ChatRepository) {

    suspend operator fun invoke(id: String) = chatRepository.declineChat(id)
}
