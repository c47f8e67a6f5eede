/*
 * Holds a list of color strings and one solid color string, both final.
 */
package com.zalrito.service.event.wall;

import java.util.List;

public class WallHeaderColorsEvent
{
    private final List<String> colors;
    private final String solidColor;

    public WallHeaderColorsEvent(List<String> colors, String solidColor)
    {
        this.colors = colors;
        // A null solid color falls back to "#ffffff", so getSolidColor never returns null; the
        // color list gets no such default and may be null.
        this.solidColor = solidColor == null ? "#ffffff" : solidColor;
    }

    public List<String> getColors()
    {
        return colors;
    }

    public String getSolidColor()
    {
        return solidColor;
    }
}
