/*
 * Use case that forwards a trip id to TripsRepository.getTripDetails and returns its Result as is,
 * with no validation or threading of its own.
 */
package com.zalrito.components.discovering.trip.domain.usecases

import com.zalrito.components.discovering.trip.domain.TripsRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICTripDetailsResponse

class GetTripDetailsUseCase(private val tripsRepository: TripsRepository) {
    suspend operator fun invoke(id: String): Result<ICTripDetailsResponse> {
        return tripsRepository.getTripDetails(id)
    }
}
