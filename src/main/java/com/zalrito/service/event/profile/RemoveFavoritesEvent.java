/*
 * Holds one id string, final and set once in the constructor.
 */
package com.zalrito.service.event.profile;

public class RemoveFavoritesEvent
{
    private final String mId;

    public RemoveFavoritesEvent(String id)
    {
        mId = id;
    }

    public String getId()
    {
        return mId;
    }
}
