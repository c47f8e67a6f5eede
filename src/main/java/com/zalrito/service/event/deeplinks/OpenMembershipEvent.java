/*
 * Keeps one trigger string, assigned in the constructor and returned by getTrigger.
 */
package com.zalrito.service.event.deeplinks;

public class OpenMembershipEvent {

    private final String mTrigger;

    public OpenMembershipEvent(String trigger) {
        mTrigger = trigger;
    }

    public String getTrigger() {
        return mTrigger;
    }
}
