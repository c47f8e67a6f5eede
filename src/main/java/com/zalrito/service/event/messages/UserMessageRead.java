/*
 * Holds a single user id string, final and set at construction, returned unchanged.
 */
package com.zalrito.service.event.messages;

public class UserMessageRead
{
    private final String mUserId;

    public UserMessageRead(String id)
    {
        this.mUserId = id;
    }

    public String getUserId()
    {
        return mUserId;
    }
}
