// Stand-in for the Google Places SDK (com.google.android.libraries.places): the served 6.x needs
// Kotlin 2.4. A plain stand-in with only the members the app calls: autocomplete answers one
// prediction, the typed query itself (its place id is the text); fetching a place answers that
// text as the address and the device time zone.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

import java.util.List;

public final class FindAutocompletePredictionsRequest {
    private final String query;

    private FindAutocompletePredictionsRequest(String query) {
        this.query = query;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return query;
    }

    public static final class Builder {
        private String query = "";

        public Builder setTypesFilter(List<String> types) {
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken token) {
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query == null ? "" : query;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(query);
        }
    }
}
