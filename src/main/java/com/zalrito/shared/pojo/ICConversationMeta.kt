package com.zalrito.shared.pojo

/**
 * Conversation entry: type and text, with optional photo and badge.
 */
data class ICConversationMeta(val type: String, val text: String, val photo: String?, val badge: ICMessageBadge?)
