/*
 * Declares the remote calls for trips, fetching one trip's details by id and adding a trip, each
 * returning a Result in place of throwing.
 */
package com.zalrito.components.discovering.trip.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.pojo.ICTripDetailsResponse
import java.util.Date

interface TripDetailsRemoteDataSource {
    suspend fun getTripDetails(id: String): Result<ICTripDetailsResponse>
    suspend fun addTrip(id: String, date: Date, duration: String, description: String): Result<ICServiceResponse>
}
