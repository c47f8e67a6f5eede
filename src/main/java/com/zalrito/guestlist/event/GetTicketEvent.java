/*
 * Holds the member passed in, unchanged, for whoever receives the object.
 */
package com.zalrito.guestlist.event;

import com.zalrito.shared.pojo.ICMember;

public class GetTicketEvent {
    private final ICMember mMember;

    public GetTicketEvent(ICMember member) {
        mMember = member;
    }

    public ICMember getMember() {
        return mMember;
    }
}
