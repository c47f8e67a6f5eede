/*
 * Use case that deletes a chat through the matching ChatRepository.deleteChat overload.
 */
package com.zalrito.components.chat.domain.usecases

import com.zalrito.components.chat.domain.repositories.ChatRepository

class DeleteChatUseCase(private val chatRepository: ChatRepository) {

    suspend operator fun invoke(id: String, reasonId: String?) = chatRepository.deleteChat(id, reasonId)

    /**
     * The overload with text also passes free text alongside the reason id.
     */
    suspend operator fun invoke(id: String, reasonId: String?, text: String?) = chatRepository.deleteChat(id, reasonId, text)
}
