/*
 * Holds a title string fixed at construction and returned by getTitle.
 */
package com.zalrito.service.event.deeplinks;

public class OpenSettingsEvent {

    private final String mTitle;

    public OpenSettingsEvent(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
