/*
 * Event carrying a single token string, set in the constructor.
 */
package com.zalrito.service.event.intro;

public class LoginFbEvent {

    private String mToken;

    public LoginFbEvent(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
