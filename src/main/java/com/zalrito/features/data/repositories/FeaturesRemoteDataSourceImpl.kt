/*
 * Calls the data repository on the IO dispatcher with the feature's integer value and maps the
 * HTTP response into Result. Exceptions become Result.Error instead of propagating.
 */
package com.zalrito.features.data.repositories

import com.zalrito.features.ICFeature
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeaturesRemoteDataSourceImpl(
    private val service: DataRepository
) : FeaturesRemoteDataSource {

    override suspend fun reportFeature(feature: ICFeature): Result<ICServiceResponse?> =
        withContext(Dispatchers.IO) {
                try {
                    val response = service.reportFeature(
                        feature.value
                    )
                    if (response.isSuccessful) {
                        // The body of a successful response becomes the Success payload.
                        Result.Success(response.body()!!)
                    } else {
                        // Responses outside the 2xx range become an Error that carries the HTTP
                        // status message.
                        Result.Error(Exception(response.message()))
                    }
                } catch (e: Exception) {
                    Result.Error(e)
                }
            }

}
