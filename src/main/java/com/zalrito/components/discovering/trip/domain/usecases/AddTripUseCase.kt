/*
 * Single-step use case that passes the trip id, date, duration and description unchanged to
 * TripsRepository.addTrip and returns its Result, adding no checks of its own.
 */
package com.zalrito.components.discovering.trip.domain.usecases

import com.zalrito.components.discovering.trip.domain.TripsRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse
import java.util.Date

class AddTripUseCase(private val tripsRepository: TripsRepository) {
    suspend operator fun invoke(id: String, date: Date, duration: String, description: String): Result<out ICServiceResponse> {
        return tripsRepository.addTrip(id, date, duration, description)
    }
}
