/*
 * Holds the city step: an error flag, the predictions, the chosen prediction (null when none), and
 * the button's enabled flag.
 */
package com.zalrito.components.registerslider

import com.google.android.libraries.places.api.model.AutocompletePrediction

data class RegistrationCityState(
    val cityError: Boolean = false,
    val cities: List<AutocompletePrediction> = emptyList(),
    val selectedCity: AutocompletePrediction? = null,
    val citiesButtonEnabled: Boolean = false
)
