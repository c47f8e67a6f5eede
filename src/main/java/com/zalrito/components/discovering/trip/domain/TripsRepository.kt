/*
 * Domain contract for trip storage: suspend calls that add a trip and fetch one trip's details,
 * each returning its outcome as a Result.
 */
package com.zalrito.components.discovering.trip.domain

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.pojo.ICTripDetailsResponse
import java.util.Date

interface TripsRepository {
    suspend fun addTrip(id: String, date: Date, duration: String, description: String): Result<out ICServiceResponse>
    suspend fun getTripDetails(id: String): Result<ICTripDetailsResponse>
}
