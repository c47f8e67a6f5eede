/*
 * Immutable state for the propose-respond flow, holding a coin count, the proposed days, a chosen
 * place with its time zone, Google Places autocomplete predictions from a search, and loading or
 * error flags. Defaults describe an empty, idle state. The two methods read proposedDays on demand
 * and keep no cached results.
 */
package com.zalrito.dateateight.propose.respond

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.zalrito.dateateight.propose.ProposedDay
import com.zalrito.dateateight.propose.ProposedDayState
import java.time.ZoneId

data class RespondProposeState(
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
    val confirmedDay: ProposedDay? = null
){
    /**
     * Keeps days whose state is Available or NotAvailable, in proposedDays order; days in any
     * other ProposedDayState are dropped.
     */
    fun selectedDays(): List<ProposedDay> {
        return proposedDays.filter { day ->
            day.state == ProposedDayState.Available || day.state == ProposedDayState.NotAvailable
        }
    }

    /**
     * Only Available days, so the result is always a subset of selectedDays().
     */
    fun availableDays(): List<ProposedDay> {
        return proposedDays.filter { day ->
            day.state == ProposedDayState.Available
        }
    }
}
