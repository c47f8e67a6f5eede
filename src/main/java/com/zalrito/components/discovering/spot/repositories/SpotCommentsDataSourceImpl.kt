/*
 * Fetches a page of spot comments through the shared data repository on the IO dispatcher. Every
 * outcome, whether success, an unsuccessful response or a thrown exception, is folded into a
 * Result.
 */
package com.zalrito.components.discovering.spot.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.spots.ICSpotCommentsData
import com.zalrito.shared.repository.DataRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SpotCommentsDataSourceImpl(private val service: DataRepository) : SpotCommentsDataSource {

    override suspend fun getSpotComments(
        spotId: Int,
        page: Int,
        limit: Int
    ): Result<ICSpotCommentsData> {
        return withContext(Dispatchers.IO) {
            try {
                val response = service.getSpotComments(spotId, page, limit)
                if (response.isSuccessful)
                    // A successful response is expected to carry a body; a null body throws here
                    // and is caught below as Result.Error.
                    Result.Success(response.body()!!)
                else Result.Error(Exception(response.message()))
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }
}
