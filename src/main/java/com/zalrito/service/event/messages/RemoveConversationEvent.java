/*
 * Immutable event naming one conversation by id; the id is stored as given, null included.
 */
package com.zalrito.service.event.messages;

public class RemoveConversationEvent {

    private final String mConversationId;

    public RemoveConversationEvent(String conversationId) {
        this.mConversationId = conversationId;
    }

    public String getConversationId() {
        return mConversationId;
    }
}
