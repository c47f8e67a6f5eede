/*
 * Keeps the given string map by reference, with no copy, and getMap returns that same object.
 */
package com.zalrito.service.event;

import java.util.Map;

public final class SendCampaignEvent  {

    private final Map<String, String> mMap;

    public SendCampaignEvent(Map<String, String> event) {
        mMap = event;
    }

    public Map<String, String> getMap() {
        return mMap;
    }
}
