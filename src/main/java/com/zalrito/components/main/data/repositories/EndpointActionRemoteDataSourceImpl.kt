/*
 * Calls the named endpoint action on the IO dispatcher and folds success, an unsuccessful response
 * and any thrown exception into one Result.
 */
package com.zalrito.components.main.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EndpointActionRemoteDataSourceImpl(
    private val service: DataRepository
) : EndpointActionRemoteDataSource {

    override suspend fun endpointAction(action: String, params: Map<String, String>): Result<ICServiceResponse> {
        // The action name is validated in EndpointActionRepositoryImpl, not here.
        return withContext(Dispatchers.IO) {
            try {
                val response = service.endpointAction(action, params)
                if (response.isSuccessful) {
                    // A null body makes !! throw, and the catch below returns that as an Error.
                    Result.Success(response.body()!!)
                } else {
                    Result.Error(Exception(response.message()), null)
                }
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }
}
