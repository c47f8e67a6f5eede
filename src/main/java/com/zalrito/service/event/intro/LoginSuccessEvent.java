/*
 * Wraps the ICSession passed in; the private field has no setter, so getSession always returns it.
 */
package com.zalrito.service.event.intro;

import com.zalrito.shared.pojo.ICSession;

public class LoginSuccessEvent {

    private ICSession mSession;

    public LoginSuccessEvent(ICSession session) {
        this.mSession = session;
    }

    public ICSession getSession() {
        return mSession;
    }
}
