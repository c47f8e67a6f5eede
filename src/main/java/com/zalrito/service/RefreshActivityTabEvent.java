package com.zalrito.service;

/**
 * Posted by SocketController when a counter of the likes/activity tab changes; the type is the
 * counter's name.
 */
public class RefreshActivityTabEvent {

    private final String mType;

    public RefreshActivityTabEvent(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }
}
