/*
 * Pairs an int status with a user id string; both are set only in the constructor, since no
 * setters exist, and are read back unchanged.
 */
package com.zalrito.service.event.messages;

public class RefreshChatSubtitle
{
    private int mStatus;
    private String mUserId;

    public RefreshChatSubtitle(int status, String id)
    {
        mStatus = status;
        mUserId = id;
    }

    public int getStatus()
    {
        return mStatus;
    }

    public String getUserId()
    {
        return mUserId;
    }
}
