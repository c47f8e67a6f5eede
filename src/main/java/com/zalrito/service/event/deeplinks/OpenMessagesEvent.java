package com.zalrito.service.event.deeplinks;

import java.util.Map;

public class OpenMessagesEvent {

    private final Map<String, String> mParams;

    /**
     * Params are the deep link's query parameters, or null when the tab opens without any.
     */
    public OpenMessagesEvent(Map<String, String> params) {
        mParams = params;
    }

    public Map<String, String> getParams() {
        return mParams;
    }
}
