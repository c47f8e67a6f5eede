/*
 * Fetches event details from DataRepository on the IO dispatcher and turns every outcome into a
 * Result, so callers get an Error instead of a thrown exception.
 */
package com.zalrito.components.discovering.event.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICEventDetailsResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EventDetailsRemoteDataSourceImpl(private val service: DataRepository) :
    EventDetailsRemoteDataSource {
    override suspend fun getEventDetails(id:String): Result<ICEventDetailsResponse> = withContext(Dispatchers.IO) {
        try {
            val response = service.eventDetails(id)
            if (response.isSuccessful) {
                // A successful response with a null body throws here, and the catch below turns
                // that into Result.Error.
                Result.Success(response.body()!!)
            } else {
                // A non-success response becomes an Error carrying the response message.
                Result.Error(Exception(response.message()))
            }
        } catch (e: Exception) {
           Result.Error(e)
        }
    }
}
