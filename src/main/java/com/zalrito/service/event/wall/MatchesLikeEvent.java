/*
 * Wraps one ICMember, final and set at construction, returned unchanged by getMember.
 */
package com.zalrito.service.event.wall;

import com.zalrito.shared.pojo.ICMember;

public class MatchesLikeEvent
{
    private final ICMember icMember;

    public MatchesLikeEvent(ICMember member)
    {
        icMember = member;
    }

    public ICMember getMember()
    {
        return icMember;
    }
}
