/*
 * Pairs an id with a name; both are final, set in the constructor and returned as given by their
 * getters.
 */
package com.zalrito.service.event.profile;

public class RemoveTripEvent
{
    private final String mId;
    private final String mName;

    public RemoveTripEvent(String id, String name)
    {
        mId = id;
        mName = name;
    }

    public String getName()
    {
        return mName;
    }

    public String getId()
    {
        return mId;
    }
}
