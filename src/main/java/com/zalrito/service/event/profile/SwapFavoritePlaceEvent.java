package com.zalrito.service.event.profile;

/**
 * A place was added to or removed from the user's favourites: value is the new state.
 */
public class SwapFavoritePlaceEvent {

    private final String mId;
    private final String mName;
    private final boolean mValue;

    public SwapFavoritePlaceEvent(String id, String name, boolean value) {
        mId = id;
        mName = name;
        mValue = value;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public boolean getValue() {
        return mValue;
    }
}
