/*
 * Carries a place whose favourite state changed. The id, name and new value are fixed when the
 * event is built and only read afterwards.
 */
package com.zalrito.service.event.profile;

public class SwapFavoritePlaceEvent {

    private final String mId;
    private final String mName;
    private final boolean mValue;

    /**
     * Value is the place's new favourite state.
     */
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
