/*
 * Carries a single type string, set once and read via getType.
 */
package com.zalrito.service.event.deeplinks;

public class OpenInviteEvent {

    private final String mType;

    public OpenInviteEvent(String type) {
        this.mType = type;
    }

    public String getType() {
        return mType;
    }
}
