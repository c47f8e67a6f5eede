package com.zalrito.guestlist.event;

import com.zalrito.shared.pojo.ICGuestlistEvent;

/**
 * Posted by GuestlistEventFragment to open the ticket scanner for its event.
 */
public class OpenGuestlistScannerEvent {

    private ICGuestlistEvent mEvent;

    public OpenGuestlistScannerEvent(ICGuestlistEvent event) {
        mEvent = event;
    }

    public ICGuestlistEvent getEvent() {
        return mEvent;
    }
}
