/*
 * Holds an ICSession in a final field, set by the constructor and exposed by getSession.
 */
package com.zalrito.service.event;

import com.zalrito.shared.pojo.ICSession;

public class ValidateSessionEvent {

    private final ICSession mSession;

    public ValidateSessionEvent(ICSession session) {
        this.mSession = session;
    }

    public ICSession getSession() {
        return mSession;
    }
}
