// Stand-in for the Google Places SDK (com.google.android.libraries.places): the served 6.x needs
// Kotlin 2.4. A plain stand-in with only the members the app calls: autocomplete answers one
// prediction, the typed query itself (its place id is the text); fetching a place answers that
// text as the address and the device time zone.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

public class PlacesClient {
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        List<AutocompletePrediction> predictions = new ArrayList<>();
        String query = request.getQuery().trim();
        if (!query.isEmpty()) {
            predictions.add(AutocompletePrediction.builder(query).setPrimaryText(query).build());
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        String text = request.getPlaceId();
        return Tasks.forResult(new FetchPlaceResponse(new Place(text, text, ZoneId.systemDefault())));
    }
}
