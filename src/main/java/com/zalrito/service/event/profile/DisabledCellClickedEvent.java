/*
 * Event with no data, so its type alone is the message.
 */
package com.zalrito.service.event.profile;

public class DisabledCellClickedEvent {

    public DisabledCellClickedEvent() {
    }
}
