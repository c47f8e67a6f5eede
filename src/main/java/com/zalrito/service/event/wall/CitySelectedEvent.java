/*
 * Pairs an ICFilterOption with a boolean selected flag; both are final and set together in the
 * constructor.
 */
package com.zalrito.service.event.wall;

import com.zalrito.shared.pojo.ICFilterOption;

public class CitySelectedEvent
{
    private final ICFilterOption mSelectedCity;
    private final boolean mSelected;

    public CitySelectedEvent(ICFilterOption city, boolean selected)
    {
        mSelectedCity = city;
        mSelected = selected;
    }

    /**
     * A false flag still comes with the city option, so readers must check this before treating
     * the city as chosen.
     */
    public boolean isSelected()
    {
        return mSelected;
    }

    public ICFilterOption getSelectedCity()
    {
        return mSelectedCity;
    }
}
