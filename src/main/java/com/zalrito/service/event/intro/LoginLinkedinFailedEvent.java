package com.zalrito.service.event.intro;

/**
 * Indicate a Linkedin Login failed
 */
public class LoginLinkedinFailedEvent {

    /**
     * There is no payload; the event type itself is the signal.
     */
    public LoginLinkedinFailedEvent() {

    }
}
