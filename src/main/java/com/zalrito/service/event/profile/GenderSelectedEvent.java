/*
 * Carries a single ICFilterOption given at construction; getOption returns that same reference,
 * and the final field never changes.
 */
package com.zalrito.service.event.profile;

import com.zalrito.shared.pojo.ICFilterOption;

public class GenderSelectedEvent
{
    private final ICFilterOption mOption;

    public GenderSelectedEvent(ICFilterOption option)
    {
        mOption = option;
    }

    public ICFilterOption getOption()
    {
        return mOption;
    }
}
