package com.zalrito.helper;

/**
 * An activity that knows whether the system navigation bar is shown.
 */
public interface NavigationBarVisibilityListener {

    boolean isNavigationBarVisible();
}
