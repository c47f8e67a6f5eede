/*
 * Implements the remote member calls on top of the injected DataRepository, running each request
 * on the IO dispatcher and turning its retrofit Response into a Result. Both methods share one
 * shape: a successful HTTP status gives Success with the body, an unsuccessful status gives Error
 * carrying the response's status message, and any thrown exception also becomes Error.
 */
package com.zalrito.components.member.data

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

class MemberRemoteDataSourceImpl(private val service: DataRepository) :
    MemberRemoteDataSource {
    override suspend fun swapIgnore(
        userId: String,
        trigger: String
    ): Result<ICServiceResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val serviceResponse: Response<ICServiceResponse> = service.swapIgnore(userId, trigger)

                if (serviceResponse.isSuccessful) {
                    // The non-null assertion throws when a successful response has no body, and
                    // the catch below turns that into Result.Error.
                    val  response: ICServiceResponse = serviceResponse.body()!!
                    Result.Success(response)

                } else {
                    Result.Error(java.lang.Exception(serviceResponse.message()))
                }

            } catch (ex: Exception) {
                Result.Error(ex)
            }
        }
    }

    override suspend fun swapFavorite(userId: String): Result<ICServiceResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val serviceResponse: Response<ICServiceResponse> = service.swapFavorite(userId)

                if (serviceResponse.isSuccessful) {
                    val  response: ICServiceResponse = serviceResponse.body()!!
                    Result.Success(response)

                } else {
                    Result.Error(java.lang.Exception(serviceResponse.message()))
                }

            } catch (ex: Exception) {
                Result.Error(ex)
            }
        }
    }
}
