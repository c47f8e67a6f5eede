/*
 * Event holding one user id, set once in the constructor.
 */
package com.zalrito.service.event;

public class ActivityMatchesSkipVipEvent {

    public final String userId;

    public ActivityMatchesSkipVipEvent(String userId) {
        this.userId = userId;
    }
}
