/*
 * Implements TripsRepository by handing each call straight to the remote data source, so its
 * Results, including failures already wrapped as Error, reach callers unchanged, with no caching
 * or local source in between.
 */
package com.zalrito.components.discovering.trip.data.repositories

import com.zalrito.components.discovering.trip.domain.TripsRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.pojo.ICTripDetailsResponse
import java.util.Date

class TripsRepositoryImpl(
    private val remoteDataSource: TripDetailsRemoteDataSource
) : TripsRepository {
    override suspend fun getTripDetails(id: String): Result<ICTripDetailsResponse> {
        return remoteDataSource.getTripDetails(id)
    }

    override suspend fun addTrip(
        id: String,
        date: Date,
        duration: String,
        description: String
    ): Result<ICServiceResponse> =
        remoteDataSource.addTrip(id, date, duration, description)
}
