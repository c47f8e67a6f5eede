/*
 * Immutable event carrying one id string, set at construction.
 */
package com.zalrito.service.event.wall;

public class RemoveWinkEvent {

    private final String mId;

    public RemoveWinkEvent(String id) {
        this.mId = id;
    }

    public String getId() {
        return mId;
    }
}
