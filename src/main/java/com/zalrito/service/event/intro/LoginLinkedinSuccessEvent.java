/*
 * Event that hands the session given at construction to its receivers through getSession; the
 * session is never reassigned.
 */
package com.zalrito.service.event.intro;

import com.zalrito.shared.pojo.ICSession;

public class LoginLinkedinSuccessEvent {
    private ICSession mSession;

    public LoginLinkedinSuccessEvent(final ICSession session) {
        mSession = session;
    }

    public ICSession getSession() {
        return mSession;
    }
}
