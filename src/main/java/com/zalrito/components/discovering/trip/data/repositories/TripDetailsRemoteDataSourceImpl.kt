/*
 * Performs the trip remote calls through the DataRepository service on the IO dispatcher and turns
 * each response into a Result. Both methods take the same path: a successful response yields
 * Success with its body, and an unsuccessful one yields Error built from the response message. Any
 * exception thrown by the call yields Error carrying that exception, so callers never need a try
 * block.
 */
package com.zalrito.components.discovering.trip.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.pojo.ICTripDetailsResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date

class TripDetailsRemoteDataSourceImpl(
    private val service: DataRepository
) : TripDetailsRemoteDataSource {
    override suspend fun getTripDetails(id: String): Result<ICTripDetailsResponse> =
        withContext(Dispatchers.IO) {
            try {
                val response = service.tripDetails(id)
                if (response.isSuccessful) {
                    // The body is asserted non-null; a null body throws, and the catch below turns
                    // that into an Error.
                    Result.Success(response.body()!!)
                } else {
                    Result.Error(Exception(response.message()), null)
                }
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }

    override suspend fun addTrip(
        id: String,
        date: Date,
        duration: String,
        description: String
    ): Result<ICServiceResponse> = withContext(Dispatchers.IO){
        try {
            val response = service.addTrip(
                id, date, duration, description
            )
            if (response.isSuccessful) {
                Result.Success(response.body()!!)
            } else {
                Result.Error(Exception(response.message()), null)
            }
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }
}
