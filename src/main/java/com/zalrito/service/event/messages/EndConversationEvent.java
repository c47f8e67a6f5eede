/*
 * Holds one id string, final and set once in the constructor, returned as given.
 */
package com.zalrito.service.event.messages;

public class EndConversationEvent
{
    private final String id;

    public EndConversationEvent(String id)
    {
        this.id = id;
    }

    public String getId()
    {
        return id;
    }
}
