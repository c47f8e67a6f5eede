/*
 * Turns message input into socket typing indicators and enables or disables the view's send
 * button.
 */
package com.zalrito.components.chat

import android.os.Handler
import android.os.Looper
import com.zalrito.controller.SocketController

class ChatPresenter(val messageId: String, val view: ChatView) {

    private val TYPING_STOP_DELAY = 2000

    private val delayedStopTyping = Runnable {
        SocketController.getInstance().sendTyping(0, messageId)
    }

    private val startTyping = Runnable {
        SocketController.getInstance().sendTyping(1, messageId)
    }

    private val handler = Handler(Looper.getMainLooper())

    fun processMessageValue(value: String?) {
        view.configureSendButton(!value.isNullOrBlank())

        if (!value.isNullOrBlank()) {
            // Removing the pending stop first restarts the 2000 ms window, so typing=0 goes out
            // two seconds after the last non-blank value, while typing=1 is posted for every such
            // value.
            handler.removeCallbacks(delayedStopTyping)
            handler.postDelayed(delayedStopTyping, TYPING_STOP_DELAY.toLong())
            handler.post(startTyping)
        }
    }

    /**
     * Cancels queued posts, so a pending typing=0 is not sent after release.
     */
    fun release() {
        handler.removeCallbacks(startTyping)
        handler.removeCallbacks(delayedStopTyping)
    }
}
