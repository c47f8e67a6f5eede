/*
 * Fetches discovering data from `DataRepository` on the IO dispatcher and turns each HTTP response
 * into a `Result`: success carries the body, and failure carries the response message. Exceptions
 * thrown along the way also become `Result.Error`. Both methods share this shape and pass null
 * arguments to the service as empty strings.
 */
package com.zalrito.components.discovering.repositories

import com.zalrito.components.discovering.domain.repositories.DiscoveringDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICDiscoveringResponse
import com.zalrito.shared.repository.DataRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiscoveringDataSourceImpl(
    private val service: DataRepository
) : DiscoveringDataSource {

    override suspend fun getDiscovering(type: String?, id: String?): Result<ICDiscoveringResponse> = withContext(Dispatchers.IO) {
        try {
            service.getDiscovering(type.orEmpty(), id.orEmpty()).run {
                if (isSuccessful) {
                    // If a successful response has a null body, `!!` throws, and the catch below
                    // turns that into `Result.Error`.
                    Result.Success(body()!!)
                } else {
                    Result.Error(Exception(message()), null)
                }
            }
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun searchDiscovering(city: String?, search: String?, type: String?): Result<ICDiscoveringResponse> = withContext(Dispatchers.IO) {
        try {
            service.discoveringSearch(city.orEmpty(), search.orEmpty(), type.orEmpty()).run {
                if (isSuccessful) {
                    Result.Success(body()!!)
                } else {
                    Result.Error(Exception(message()), null)
                }
            }
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

}
