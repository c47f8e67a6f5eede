/*
 * Opens an alert through the DataRepository on the IO dispatcher and turns the HTTP response into
 * a Result, so failures come back as values.
 */
package com.zalrito.components.fullscreenalert.data

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.repository.DataRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlertRemoteDataSourceImpl(private val service: DataRepository) : AlertRemoteDataSource {
    override suspend fun openAlert(id: String): Result<ICServiceResponse> = withContext(Dispatchers.IO) {
        try {
            val response = service.openAlert(id)

            if (response.isSuccessful) {
                Result.Success(response.body()!!)
            } else {
                // A non-successful response becomes an Error carrying the response message.
                Result.Error(Exception(response.message()), null)
            }
        } catch (e: Exception) {
            // Exceptions thrown by the call are returned as an Error as well.
            Result.Error(e, null)
        }
    }
}
