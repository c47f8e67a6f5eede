/*
 * Holds one id string; the field is not final, but no method changes it.
 */
package com.zalrito.service.event.profile;

public class SwapFavoriteEvent
{
    private String mId;

    public SwapFavoriteEvent(String id)
    {
        mId = id;
    }

    public String getId()
    {
        return mId;
    }
}
