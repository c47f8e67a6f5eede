package com.zalrito.service.event.deeplinks;

import java.util.Map;

/**
 * Opens the chats tab. The deep link's query parameters, if any, come along (null from pushes).
 */
public class OpenMessagesEvent {

    private final Map<String, String> mParams;

    public OpenMessagesEvent(Map<String, String> params) {
        mParams = params;
    }

    public Map<String, String> getParams() {
        return mParams;
    }
}
