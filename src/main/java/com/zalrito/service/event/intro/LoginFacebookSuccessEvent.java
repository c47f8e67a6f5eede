/*
 * Event holding the ICSession from a successful Facebook login; the session is null when the
 * response body was null.
 */
package com.zalrito.service.event.intro;

import com.zalrito.shared.pojo.ICSession;

public class LoginFacebookSuccessEvent {

    private ICSession mSession;

    public LoginFacebookSuccessEvent(ICSession session) {
        mSession = session;
    }

    public ICSession getSession() {
        return mSession;
    }
}
