/*
 * Fetches activity through DataRepository on the IO dispatcher and turns the response, or any
 * thrown Exception, into a Result.
 */
package com.zalrito.components.activity.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.activity.likes.ICViewsResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActivityRemoteDataSourceImpl(
    private val service: DataRepository
): ActivityRemoteDataSource {

    override suspend fun getActivity(
        action: String,
        params: Map<String, String>
    ): Result<ICViewsResponse> = withContext(Dispatchers.IO) {
        try {
            val response = service.activity(action, params)
            if (response.isSuccessful) {
                // A null body on a successful response throws here and is caught below as
                // Result.Error.
                Result.Success(response.body()!!)
            } else {
                // Failed responses carry only the response message; the second argument stays
                // null.
                Result.Error(Exception(response.message()), null)
            }
        } catch (exception: Exception) {
            Result.Error(exception, null)
        }
    }
}
