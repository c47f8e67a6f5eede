/*
 * Implements the remote settings operations by calling the injected DataRepository on the IO
 * dispatcher and turning each outcome into a Result. All four methods follow the same pattern. A
 * successful response yields Success with its body. An unsuccessful one yields Error carrying the
 * response message. Any exception thrown during the call yields Error with that exception.
 */
package com.zalrito.components.profiletab.settings.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.pojo.ICSession
import com.zalrito.shared.pojo.ICSettingsResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SettingsRemoteDataSourceImpl(
    private val service: DataRepository,
) : SettingsRemoteDataSource {

    /**
     * withContext runs the repository call on the IO pool, then resumes the caller on its own
     * dispatcher with the Result.
     */
    override suspend fun getSettings(): Result<ICSettingsResponse> = withContext(Dispatchers.IO) {
        try {
            val response = service.getSettings()
            if (response.isSuccessful) {
                // If the body is null, !! throws a NullPointerException; the catch below turns it
                // into Result.Error, so it never escapes to the caller.
                Result.Success(response.body()!!)
            } else {
                // Wrapping the response message in an Exception lets callers handle failure
                // statuses and thrown errors through the same Error type.
                Result.Error(Exception(response.message()), null)
            }
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun saveSettingsField(key: String, value: String): Result<ICServiceResponse> =
        withContext(Dispatchers.IO) {
            try {
                val response = service.saveSettingsField(key, value)
                if (response.isSuccessful) {
                    Result.Success(response.body()!!)
                } else {
                    Result.Error(Exception(response.message()), null)
                }
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }

    override suspend fun hideAccount(): Result<ICSession> = withContext(Dispatchers.IO) {
        try {
            val response = service.hideAccount()
            if (response.isSuccessful) {
                Result.Success(response.body()!!)
            } else {
                Result.Error(Exception(response.message()), null)
            }
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun savePushToken(value: String): Result<ICServiceResponse> =
        withContext(Dispatchers.IO) {
            try {
                val response = service.savePushToken(value)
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
