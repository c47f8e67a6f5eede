/*
 * Runs the repository's legacy sync on the IO dispatcher and turns its response into a Result, so
 * failures come back as Result.Error instead of a thrown exception.
 */
package com.zalrito.components.home.data

import com.zalrito.shared.Result
import com.zalrito.shared.models.home.ICLegacyResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LegacySyncDataSourceImpl(private val service: DataRepository) : LegacySyncDataSource {

    override suspend fun legacySync(appStart: Boolean): Result<ICLegacyResponse> = withContext(Dispatchers.IO){
        try {
            val response = service.legacySync(appStart)
            if(response.isSuccessful){
                // A successful response with a null body throws here, is caught below and ends as
                // Result.Error.
                Result.Success(response.body()!!)
            } else{
                Result.Error(Exception(response.message()), null)
            }
        } catch (exception: Exception){
            Result.Error(exception, null)
        }
    }
}
