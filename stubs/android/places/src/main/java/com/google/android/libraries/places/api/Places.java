// Stand-in for the Google Places SDK (com.google.android.libraries.places): the served 6.x needs
// Kotlin 2.4. A plain stand-in with only the members the app calls: autocomplete answers one
// prediction, the typed query itself (its place id is the text); fetching a place answers that
// text as the address and the device time zone.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static boolean initialized;

    private Places() {
    }

    public static void initializeWithNewPlacesApiEnabled(Context context, String apiKey) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient();
    }
}
