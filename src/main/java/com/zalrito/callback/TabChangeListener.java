package com.zalrito.callback;

import java.util.Map;

/**
 * Callback for switching main tabs, with optional starting filters and profile data.
 */
public interface TabChangeListener {
    void openHome(String startingFilter);
    void openLikes();
    void openChats();
    void openDiscover(String startingFilter);
    void openMembers();
    void openProfile(Map<String, String> profileData);
}
