package com.zalrito.service.event.deeplinks;

/**
 * Opens a web page in the app. The title may be null.
 */
public class OpenUrlEvent {

    private final String mUrl;
    private final String mTitle;

    public OpenUrlEvent(String url, String title) {
        mUrl = url;
        mTitle = title;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }
}
