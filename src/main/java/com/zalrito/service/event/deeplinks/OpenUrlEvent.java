package com.zalrito.service.event.deeplinks;

public class OpenUrlEvent {

    private final String mUrl;
    private final String mTitle;

    /**
     * Title may be null or empty; the screen that opens the url then shows none.
     */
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
