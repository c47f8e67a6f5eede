// Stand-in for the Google Places SDK: the registry here does not serve a version that this build can use.
// Plain stand-in: no Places service is reached; autocomplete finds nothing and place details fail.
// Only the members the app calls.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public class PlacesClient {
    /** Finds nothing: the task succeeds with an empty list. */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return Tasks.forResult(new FindAutocompletePredictionsResponse(Collections.emptyList()));
    }

    /** No place details are at hand: the task fails. */
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return Tasks.forException(new IllegalStateException("Places is not available here: " + request.getPlaceId()));
    }
}
