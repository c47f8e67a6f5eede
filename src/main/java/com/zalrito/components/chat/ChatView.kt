/*
 * Receives the presenter's decision on whether the send button should be enabled.
 */
package com.zalrito.components.chat

interface ChatView {

    fun configureSendButton(enabled: Boolean)
}
