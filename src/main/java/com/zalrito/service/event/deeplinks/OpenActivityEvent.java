/*
 * Pairs a type string with a string-to-string parameter map; both are final, stored as given
 * without checks or copies, and returned by their getters.
 */
package com.zalrito.service.event.deeplinks;

import java.util.Map;

public class OpenActivityEvent {

    private final String mType;
    private final Map <String, String> mParams;

    public OpenActivityEvent(String type, Map <String, String> params) {
        this.mType = type;
        this.mParams = params;
    }

    public Map <String, String> getParams() {
        return mParams;
    }

    public String getType() {
        return mType;
    }
}
