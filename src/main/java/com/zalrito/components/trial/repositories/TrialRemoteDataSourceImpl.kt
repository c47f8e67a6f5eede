/*
 * Calls DataRepository.trial on the IO dispatcher and maps the outcome to a Result: success with
 * the body, an error with the response message and body when unsuccessful, or an error with no
 * data when an exception is thrown.
 */
package com.zalrito.components.trial.repositories

import com.zalrito.components.offers.data.repositories.TrialRemoteDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICTrialResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrialRemoteDataSourceImpl(private val service: DataRepository) : TrialRemoteDataSource {

    override suspend fun getTrial(trigger: String, guid: String, c: String?, plan: String?): Result<ICTrialResponse> {
        return withContext(Dispatchers.IO) {
            try {
                // Null c and plan are sent as empty strings.
                val response = service.trial(trigger, guid, c.orEmpty(), plan.orEmpty())
                if (response.isSuccessful) {
                    Result.Success(response.body()!!)
                } else {
                    Result.Error(Exception(response.message()), response.body())
                }
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }
}
