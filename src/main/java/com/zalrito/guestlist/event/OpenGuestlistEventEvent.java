/*
 * Carries the guestlist event that GuestlistTabsFragment posts on EventBus after it finds its
 * initial id.
 */
package com.zalrito.guestlist.event;

import com.zalrito.shared.pojo.ICGuestlistEvent;

public class OpenGuestlistEventEvent {

    private ICGuestlistEvent mEvent;

    public OpenGuestlistEventEvent(ICGuestlistEvent event) {
        mEvent = event;
    }

    public ICGuestlistEvent getEvent() {
        return mEvent;
    }
}
