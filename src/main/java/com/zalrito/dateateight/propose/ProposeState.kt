/*
 * Holds the read-only state of the date proposal screen: candidate days, coins, the chosen place
 * and place search results, and status flags.
 */
package com.zalrito.dateateight.propose

import com.google.android.libraries.places.api.model.AutocompletePrediction
import java.time.ZoneId

data class ProposeState(
    val planned: Boolean = false,
    val coins: Int = 0,
    val dateCoinSheet: Boolean = false,
    val proposedDays: List<ProposedDay> = emptyList(),
    val canAddMore: Boolean = false,
    val placeName: String? = null,
    val placeAddress: String? = null,
    val placeTimeZone: ZoneId? = null,
    val selectedPlace: AutocompletePrediction? = null,
    val foundPlaces: List<AutocompletePrediction> = emptyList(),
    val searchingPlace: Boolean = false,
    val partnerUnavailable: Boolean = false,
    val loading: Boolean = false,
    val pairMissing: Boolean = false,
) {
    /**
     * Keeps the days the user marked either way, Available or NotAvailable, in their original
     * order; None and Blocked days are dropped.
     */
    fun selectedDays(): List<ProposedDay> =
        proposedDays.filter {
            it.state == ProposedDayState.Available || it.state == ProposedDayState.NotAvailable
        }

    /**
     * Returns a subset of selectedDays with only the Available days, in the same order.
     */
    fun availableDays(): List<ProposedDay> =
        proposedDays.filter { it.state == ProposedDayState.Available }
}
