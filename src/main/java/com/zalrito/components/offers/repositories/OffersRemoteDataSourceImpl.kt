/*
 * Calls DataRepository.getOffers on the IO dispatcher and turns its response into a Result, so
 * exceptions end up as Result.Error instead of reaching callers.
 */
package com.zalrito.components.offers.repositories

import com.zalrito.components.offers.data.repositories.OffersRemoteDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.offers.ICOffersResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OffersRemoteDataSourceImpl(
        private val service: DataRepository
) : OffersRemoteDataSource {

    override suspend fun getOffers(trigger: String, guid: String): Result<ICOffersResponse>  = withContext(Dispatchers.IO) {
        try {
            // Any exception thrown by this call lands in the outer catch, giving Result.Error with
            // a null body.
            val response = service.getOffers(trigger, guid)
            try {
                if (response.isSuccessful){
                    // A successful response with a null body throws here, and the inner catch
                    // turns that into Result.Error.
                    Result.Success(response.body()!!)
                } else {
                    // The response message becomes the exception text, and the body is passed
                    // along as the error payload.
                    Result.Error(Exception(response.message()), response.body())
                }
            }  catch(e: Exception) {
                Result.Error(e, null)
            }

        }catch(e: Exception){
            Result.Error(e, null)
        }
    }

}
