/*
 * Optionally carries a new city name.
 */
package com.zalrito.service.event.wall;

public class RefreshWallEvent
{
    private String mNewCity;

    /**
     * This constructor leaves the city null, so getNewCity must be checked for null.
     */
    public RefreshWallEvent()
    {
    }

    public RefreshWallEvent(String city)
    {
        mNewCity = city;
    }

    public String getNewCity()
    {
        return mNewCity;
    }

}
