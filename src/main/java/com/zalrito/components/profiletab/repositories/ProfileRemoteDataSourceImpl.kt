/*
 * Fetches the profile through DataRepository on the IO dispatcher and turns either the response or
 * any thrown exception into a Result, so callers never see the raw response.
 */
package com.zalrito.components.profiletab.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICProfileResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileRemoteDataSourceImpl(private val service: DataRepository) : ProfileRemoteDataSource {

    override suspend fun getProfile(): Result<ICProfileResponse> {
        return withContext(Dispatchers.IO) {
            try {
                var response = service.getProfile()
                // On a failed response the error carries the response message and still passes
                // along whatever body came back.
                if (response.isSuccessful) Result.Success(response.body()!!) else Result.Error(Exception(response.message()), response.body())
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }
}
