/*
 * Implements the prompt data source over the shared DataRepository, running each request on the IO
 * dispatcher. All three methods follow the same path. Each issues the request and returns Success
 * with the body only when the HTTP status is successful and the body's own flag also reports
 * success. Otherwise it returns an Error built from the status message, and it turns any thrown
 * exception into an Error with no data.
 */
package com.zalrito.components.editor.profileprompts.data

import com.zalrito.shared.Result
import com.zalrito.shared.models.editprofile.ICProfilePromptsOptions
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class ProfilePromptsDataSourceImpl(private val service: DataRepository) : ProfilePromptsDataSource {

    override suspend fun loadOptions(): Result<ICProfilePromptsOptions> = withContext(Dispatchers.IO) {

        try {
            val response: Response<ICProfilePromptsOptions> = service.loadProfilePromptsOptions()

            // Both checks are needed because a 2xx reply can still carry a body whose own flag
            // reports failure. A missing body fails the null-safe comparison, so the !! below is
            // reached only with a body present.
            if (response.isSuccessful && response.body()?.isSuccess() == true) {
                return@withContext Result.Success(response.body()!!)
            }

            // Options errors carry no data, unlike the save and replace paths, which pass the body
            // along.
            return@withContext Result.Error(
                    Exception(response.message()), data = null)
        } catch (e: Exception) {

            return@withContext Result.Error(e, data = null)
        }

    }

    override suspend fun savePrompt(sectionId: String,
                                    optionId: String, value: String)
            : Result<ICServiceResponse> = withContext(Dispatchers.IO) {

        try {
            val response: Response<ICServiceResponse> = service.saveProfilePrompt(sectionId, optionId, value)

            if (response.isSuccessful && response.body()?.isSuccess() == true) {
                return@withContext Result.Success(response.body()!!)
            }

            // The body, possibly null, is kept as data so callers still get what the service
            // returned, e.g. a 2xx reply whose flag says failure.
            return@withContext Result.Error(Exception(response.message()),
                                                               data = response.body())
        } catch (e: Exception) {

            return@withContext Result.Error(e, data = null)
        }

    }

    override suspend fun replacePrompt(sectionId: String,
                                       optionId: String,
                                       value: String,
                                       oldSectionId: String,
                                       oldOptionId: String): Result<ICServiceResponse> {

        return withContext(Dispatchers.IO) {

            try {
                val response: Response<ICServiceResponse> = service.replaceProfilePrompt(sectionId,
                                                                                         optionId, value,
                                                                                         oldSectionId,
                                                                                         oldOptionId)

                if (response.isSuccessful && response.body()?.isSuccess() == true) {
                    return@withContext Result.Success(response.body()!!)
                }

                return@withContext Result.Error(Exception(response.message()),
                                                                   data = response.body())
            } catch (e: Exception) {

                // Any exception thrown by the request is returned as an Error with no data instead
                // of propagating.
                return@withContext Result.Error(e, data = null)
            }
        }
    }
}
