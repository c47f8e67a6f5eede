/*
 * Holds the current session, a user-agent prefix and a splash-animation flag in memory in one
 * lazily created instance; none of these is persisted. setSession also copies the session
 * location, the user's gender and view city into ICDataStorage, so ICDataStorage.init must run
 * first.
 */
package com.zalrito.shared.storage;

import com.zalrito.shared.pojo.ICSession;

public class ICSessionStorage implements SessionStorage {


    private static ICSessionStorage mInstance;

    private ICSession mSession;
    private String mUserAgentPrefix;
    private boolean shouldAnimateSplash;

    private ICSessionStorage() {

    }

    public static ICSessionStorage getInstance() {
        if (null == mInstance) {
            mInstance = new ICSessionStorage();
        }
        return mInstance;
    }

    @Override
    public ICSession getSession() {
        return mSession;
    }

    @Override
    public void setSession(ICSession session) {
        // A null session clears the IP city and sets gender to 0 but keeps the stored view city.
        mSession = session;

        if (session != null) {
            ICDataStorage.getInstance().setUserIPCity(session.getLocation());

            if (mSession.getUser() != null) {

                ICDataStorage.getInstance().setLastKnownGender(session.getUser().getGender());

                // The view city is stored when the user has one, cleared when it is missing but
                // the session has a location, and left as it was when both are missing.
                if (session.getUser().getViewCityId() != null)
                    ICDataStorage.getInstance().setUserViewCity(session.getUser().getViewCityId());
                else if (session.getLocation() != null)
                    ICDataStorage.getInstance().setUserViewCity(null);
            }

        } else {
            ICDataStorage.getInstance().setUserIPCity(null);
            ICDataStorage.getInstance().setLastKnownGender(0);
        }
    }

    public String getUserAgentPrefix() {
        return mUserAgentPrefix;
    }

    public void setUserAgentPrefix(String mUserAgentPrefix) {
        this.mUserAgentPrefix = mUserAgentPrefix;
    }


    public void shouldAnimateSplash(boolean animate) {
        this.shouldAnimateSplash = animate;
    }

    public boolean shouldAnimateSplash() {
        return this.shouldAnimateSplash;
    }
}
