/*
 * Runs the IDFA request on the IO dispatcher and folds success, an unsuccessful response and any
 * thrown exception into one Result.
 */
package com.zalrito.components.main.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceRemoteDataSourceImpl(
    private val service: DataRepository
) : DeviceRemoteDataSource {

    override suspend fun sendIdfa(idfa: String): Result<ICServiceResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val response = service.sendIdfa(idfa)
                if (response.isSuccessful) {
                    // A null body makes !! throw, and the catch below returns that as an Error.
                    Result.Success(response.body()!!)
                } else {
                    // The response message becomes the error text.
                    Result.Error(Exception(response.message()), null)
                }
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }
    }
}
