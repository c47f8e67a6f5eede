// Stand-in for the Google Places SDK (com.google.android.libraries.places): the served 6.x needs
// Kotlin 2.4. A plain stand-in with only the members the app calls: autocomplete answers one
// prediction, the typed query itself (its place id is the text); fetching a place answers that
// text as the address and the device time zone.
package com.google.android.libraries.places.api.model;

import java.time.ZoneId;

public final class Place {
    public enum Field { DISPLAY_NAME, FORMATTED_ADDRESS, TIME_ZONE }

    private final String displayName;
    private final String formattedAddress;
    private final ZoneId timeZone;

    public Place(String displayName, String formattedAddress, ZoneId timeZone) {
        this.displayName = displayName;
        this.formattedAddress = formattedAddress;
        this.timeZone = timeZone;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public ZoneId getTimeZone() {
        return timeZone;
    }
}
