/*
 * Stores a tab type string that is never null.
 */
package com.zalrito.service.event.deeplinks;

public class OpenDiscoverEvent {

    private final String mTabType;

    public OpenDiscoverEvent(String tabType) {
        // Null becomes the empty string, so getTabType callers can compare without a null check.
        mTabType = tabType == null ? "" : tabType;
    }

    public String getTabType() {
        return mTabType;
    }
}
