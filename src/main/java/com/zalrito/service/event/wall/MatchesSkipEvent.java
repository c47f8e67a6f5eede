/*
 * Wraps one ICMember, final and set at construction, returned unchanged by getMember.
 */
package com.zalrito.service.event.wall;

import com.zalrito.shared.pojo.ICMember;

public class MatchesSkipEvent
{
    private final ICMember icMember;

    public MatchesSkipEvent(ICMember member)
    {
        icMember = member;
    }

    public ICMember getMember()
    {
        return icMember;
    }
}
