/*
 * Holds one int index fixed at construction; no range is checked, so negative values pass through.
 */
package com.zalrito.guestlist.event;

public class OpenGuestlistEventUserProfileEvent {
    private final int index;

    public OpenGuestlistEventUserProfileEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
