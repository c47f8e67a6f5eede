/*
 * Event holding one user id, set once in the constructor.
 */
package com.zalrito.service.event;

public class ActivityMatchesLikeVipEvent {

    public final String userId;

    public ActivityMatchesLikeVipEvent(String userId) {
        this.userId = userId;
    }
}
