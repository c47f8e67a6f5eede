/*
 * Holds one ICMemberEvent reference, given to the constructor and returned unchanged by getEvent;
 * null passes through.
 */
package com.zalrito.service.event;

import com.zalrito.shared.pojo.ICMemberEvent;

public class OpenEventList {

    private ICMemberEvent mEvent;

    public OpenEventList(ICMemberEvent event) {
        this.mEvent = event;
    }

    public ICMemberEvent getEvent() {
        return mEvent;
    }
}
