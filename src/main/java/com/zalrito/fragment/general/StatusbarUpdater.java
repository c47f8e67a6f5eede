package com.zalrito.fragment.general;

/**
 * Callback by which a child fragment applies its own status bar style.
 */
public interface StatusbarUpdater {
    void applyStatusbarStyle();
}
