/*
 * Loads spot details through the shared data repository on the IO dispatcher. An unsuccessful
 * response or any thrown exception becomes Result.Error.
 */
package com.zalrito.components.discovering.spot.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICSpotDetailsResponse
import com.zalrito.shared.repository.DataRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpotDetailsRemoteDataSourceImpl(private val service: DataRepository) : SpotDetailsRemoteDataSource {

    override suspend fun getSpotDetails(
        id: String
    ): Result<ICSpotDetailsResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val response = service.spotDetails(id)
                if (response.isSuccessful)
                    // A null body on a successful response throws here and is caught below as
                    // Result.Error.
                    Result.Success(response.body()!!)
                else Result.Error(Exception(response.message()))
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }
}
