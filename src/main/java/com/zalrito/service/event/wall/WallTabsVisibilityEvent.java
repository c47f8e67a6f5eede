/*
 * Holds one final visibility flag, set at construction and read back with isVisible.
 */
package com.zalrito.service.event.wall;

public class WallTabsVisibilityEvent
{
    private final boolean visible;

    public WallTabsVisibilityEvent(final boolean visible)
    {
        this.visible = visible;
    }

    public boolean isVisible()
    {
        return visible;
    }
}
