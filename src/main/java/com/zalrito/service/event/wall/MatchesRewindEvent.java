/*
 * Wraps one ICMember, final and set at construction, returned unchanged by getMember.
 */
package com.zalrito.service.event.wall;

import com.zalrito.shared.pojo.ICMember;

public class MatchesRewindEvent
{
    private final ICMember mMember;

    public MatchesRewindEvent(ICMember reLike)
    {
        this.mMember = reLike;
    }

    public ICMember getMember()
    {
        return mMember;
    }
}
