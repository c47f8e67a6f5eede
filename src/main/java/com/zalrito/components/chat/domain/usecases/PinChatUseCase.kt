/*
 * Use case that pins the chat with the given id through ChatRepository.pinChat.
 */
package com.zalrito.components.chat.domain.usecases

import com.zalrito.components.chat.domain.repositories.ChatRepository

class PinChatUseCase(private val chatRepository: ChatRepository) {

    suspend operator fun invoke(id: String) = chatRepository.pinChat(id)
}
