/*
 * Pairs a guestlist event with an optional member; both fields are fixed when the object is built.
 */
package com.zalrito.guestlist.event;

import com.zalrito.shared.pojo.ICGuestlistEvent;
import com.zalrito.shared.pojo.ICMember;

public class OpenGuestlistEventUserEvent {

    private final ICGuestlistEvent mGuestlistEvent;
    private final ICMember mMember;

    /**
     * With this constructor getMember returns null, so receivers must handle an event with no
     * member.
     */
    public OpenGuestlistEventUserEvent(ICGuestlistEvent guestlistEvent) {
        mGuestlistEvent = guestlistEvent;
        mMember = null;
    }

    public OpenGuestlistEventUserEvent(ICGuestlistEvent guestlistEvent, ICMember member) {
        mGuestlistEvent = guestlistEvent;
        mMember = member;
    }

    public ICGuestlistEvent getGuestlistEvent() {
        return mGuestlistEvent;
    }

    public ICMember getMember() {
        return mMember;
    }

}
