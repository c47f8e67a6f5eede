/*
 * Lets PlacesHelper push a prediction list or a default state into an adapter.
 */
package com.zalrito.places

import com.google.android.libraries.places.api.model.AutocompletePrediction

interface PlacesAdapter {
    fun setPredictions(result: List<AutocompletePrediction>)
    fun showDefault()
}
