/*
 * Gson-mapped socket payload with nullable message, conversation, sender and meta fields, and
 * unread_count mapped to unreadCount.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICSocketData(
        val message: ICConversation?,
        val conversation: ICSocketConversation?,
        val from: ICSocketConversation?,
        val meta: ICConversationMeta?,
        @SerializedName("unread_count") val unreadCount: Int?
)
