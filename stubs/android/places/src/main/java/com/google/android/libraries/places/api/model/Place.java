// Stand-in for the Google Places SDK: the registry here does not serve a version that this build can use.
// Plain stand-in: no Places service is reached; autocomplete finds nothing and place details fail.
// Only the members the app calls.
package com.google.android.libraries.places.api.model;

import java.time.ZoneId;

public final class Place {
    public enum Field { DISPLAY_NAME, FORMATTED_ADDRESS, TIME_ZONE }

    private final String formattedAddress;
    private final ZoneId timeZone;

    public Place(String formattedAddress, ZoneId timeZone) {
        this.formattedAddress = formattedAddress;
        this.timeZone = timeZone;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public ZoneId getTimeZone() {
        return timeZone;
    }
}
