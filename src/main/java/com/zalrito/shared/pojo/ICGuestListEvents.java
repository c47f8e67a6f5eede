/*
 * Holds guest-list events in two lists, past and upcoming, exposed only through getters.
 */
package com.zalrito.shared.pojo;

import java.util.List;

public class ICGuestListEvents {
    private List<ICGuestlistEvent> past, upcoming;

    public List<ICGuestlistEvent> getPast() {
        return past;
    }

    public List<ICGuestlistEvent> getUpcoming() {
        return upcoming;
    }
}
