// Stand-in for the Google Places SDK: the registry here does not serve a version that this build can use.
// Plain stand-in: no Places service is reached; autocomplete finds nothing and place details fail.
// Only the members the app calls.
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
