/*
 * Use case that unpins the chat with the given id through ChatRepository.unpinChat.
 */
package com.zalrito.components.chat.domain.usecases

import com.zalrito.components.chat.domain.repositories.ChatRepository

class UnpinChatUseCase(private val chatRepository: ChatRepository) {

    suspend operator fun invoke(id: String) = chatRepository.unpinChat(id)
}
