package com.zalrito.shared.pojo

/**
 * The conversation (or sender) that a socket message names: its id and, for a conversation, the
 * other member's picture, name and age and the action that opens it.
 */
data class ICSocketConversation(
        val id: String?,
        val pic: String?,
        val name: String?,
        val age: Int?,
        val action: String?
)
