/*
 * Wraps the Places SDK in companion-level helpers that ask for autocomplete predictions limited to
 * localities, neighbourhoods or establishments, and that fetch details for a chosen place. init
 * creates the shared client and session token. Every method except the first getPlacePredictions
 * reads them, so init must succeed before any of those runs. Results come back through
 * asynchronous task listeners: one overload drives a RecyclerView adapter and a loading view,
 * while the others and getPlaceDetails report through callbacks. closeSession ends the current
 * session with a fetch and starts a new token.
 */
package com.zalrito.places

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import java.time.ZoneId

class PlacesHelper {
    companion object {
        /**
         * Shared client; reading it before init has assigned it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var placesClient: PlacesClient
        /**
         * Token attached to every request from the callback-based methods and getPlaceDetails;
         * closeSession replaces it.
         */
        lateinit var sessionToken: AutocompleteSessionToken

        fun init(context: Context?) {
            // A null context returns without assigning either field, so later calls that read them
            // will throw.
            context ?: return
            Places.initializeWithNewPlacesApiEnabled(
                context,
                "YOUR_PLACES_API_KEY"
            )
            placesClient = Places.createClient(context)
            sessionToken = AutocompleteSessionToken.newInstance()
        }

        /**
         * Reads neither companion field and takes the client and token from its arguments instead;
         * the token may be null.
         */
        fun getPlacePredictions(
            query: String,
            sessionToken: AutocompleteSessionToken?,
            placesClient: PlacesClient,
            recyclerView: RecyclerView,
            loadingView: View
        ) {
            val autocompleteRequest = FindAutocompletePredictionsRequest
                .builder()
                .setTypesFilter(listOf("locality"))
                .setSessionToken(sessionToken)
                .setQuery(query)
                .build()

            placesClient.findAutocompletePredictions(autocompleteRequest)
                .addOnSuccessListener {
                    val predictions = it.autocompletePredictions

                    // A blank query resets the adapter to its default state even though the
                    // request still ran; otherwise the returned predictions replace its list. An
                    // adapter that is not a PlacesAdapter receives nothing.
                    if (query.isBlank()) {
                        (recyclerView.adapter as? PlacesAdapter)?.showDefault()
                    } else {
                        (recyclerView.adapter as? PlacesAdapter)?.setPredictions(predictions!!)
                    }

                    // The loading view is hidden here and in the failure listener, so either
                    // outcome clears it.
                    loadingView.visibility = View.GONE
                }
                .addOnFailureListener {
                    loadingView.visibility = View.GONE
                }
        }

        /**
         * Runs the same locality search with the shared client and token. A failure yields an
         * empty list, so callers cannot tell a failed request from one with no matches.
         */
        fun getPlacePredictions(query: String, predictionsResult: (List<AutocompletePrediction>) -> Unit) {
            val autocompleteRequest = FindAutocompletePredictionsRequest
                .builder()
                .setTypesFilter(listOf("locality"))
                .setSessionToken(sessionToken)
                .setQuery(query)
                .build()

            placesClient.findAutocompletePredictions(autocompleteRequest)
                .addOnSuccessListener {
                    predictionsResult.invoke(it.autocompletePredictions!!)
                }
                .addOnFailureListener {
                    predictionsResult.invoke(listOf())
                }
        }

        /**
         * Same pattern as the locality search, limited to the neighborhood type.
         */
        fun getPlaceNeighbourhoodPredictions(query: String, predictionsResult: (List<AutocompletePrediction>) -> Unit) {
            val autocompleteRequest = FindAutocompletePredictionsRequest
                .builder()
                .setTypesFilter(listOf("neighborhood"))
                .setSessionToken(sessionToken)
                .setQuery(query)
                .build()

            placesClient.findAutocompletePredictions(autocompleteRequest)
                .addOnSuccessListener {
                    predictionsResult.invoke(it.autocompletePredictions!!)
                }
                .addOnFailureListener {
                    predictionsResult.invoke(listOf())
                }
        }

        /**
         * Same pattern again, limited to the establishment type.
         */
        fun getSpotsPredictions(query: String, predictionsResult: (List<AutocompletePrediction>) -> Unit) {
            val autocompleteRequest = FindAutocompletePredictionsRequest
                .builder()
                .setTypesFilter(listOf("establishment"))
                .setSessionToken(sessionToken)
                .setQuery(query)
                .build()

            placesClient.findAutocompletePredictions(autocompleteRequest)
                .addOnSuccessListener {
                    predictionsResult.invoke(it.autocompletePredictions!!)
                }
                .addOnFailureListener {
                    predictionsResult.invoke(listOf())
                }
        }

        /**
         * Asks only for the formatted address and time zone. On failure both callback arguments
         * are null, and on success either one can still be null if the place lacks it.
         */
        fun getPlaceDetails(
            placeId: String,
            callback: (formattedAddress: String?, timeZone: ZoneId?) -> Unit
        ) {
            val fetchPlaceRequest = FetchPlaceRequest
                .builder(placeId, listOf(Place.Field.FORMATTED_ADDRESS, Place.Field.TIME_ZONE))
                .setSessionToken(sessionToken)
                .build()

            placesClient.fetchPlace(fetchPlaceRequest)
                .addOnSuccessListener {
                    val place = it.place
                    callback(place.formattedAddress, place.timeZone)
                }
                .addOnFailureListener { callback(null, null) }
        }

        /**
         * Issues a DISPLAY_NAME fetch with the current token without waiting for it, then swaps in
         * a new token. The request was built before the swap, so it keeps the old token, and later
         * requests start a new session.
         */
        fun closeSession(placeId: String) {
            val fetchPlaceRequest = FetchPlaceRequest
                .builder(placeId, listOf(Place.Field.DISPLAY_NAME))
                .setSessionToken(sessionToken)
                .build()
            placesClient.fetchPlace(fetchPlaceRequest)
            sessionToken = AutocompleteSessionToken.newInstance()
        }
    }
}
