package com.zalrito.service;

public class RefreshActivityTabEvent {

    private final String mType;

    /**
     * Type is the socket message's type that asks the Activity tab to reload.
     */
    public RefreshActivityTabEvent(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }
}
