// Stand-in for the Google Places SDK (com.google.android.libraries.places): the served 6.x needs
// Kotlin 2.4. A plain stand-in with only the members the app calls: autocomplete answers one
// prediction, the typed query itself (its place id is the text); fetching a place answers that
// text as the address and the device time zone.
package com.google.android.libraries.places.api.model;

import java.util.UUID;

public final class AutocompleteSessionToken {
    private final String token;

    private AutocompleteSessionToken(String token) {
        this.token = token;
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken(UUID.randomUUID().toString());
    }

    @Override
    public String toString() {
        return token;
    }
}
