/*
 * Fetches favorites from DataRepository on the IO dispatcher and turns each outcome into a Result:
 * a successful response yields its body, an unsuccessful one an Error carrying the response
 * message, and a thrown exception an Error.
 */
package com.zalrito.components.favorites.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.activity.likes.ICViewsResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoritesRemoteDataSourceImpl(private val service: DataRepository) : FavoritesRemoteDataSource {

    override suspend fun getFavorites(): Result<ICViewsResponse> = withContext(Dispatchers.IO) {
        try {
            val response = service.getFavorites()
            if (response.isSuccessful) {
                // A null body makes !! throw, and the catch below turns that into Result.Error.
                Result.Success(response.body()!!)
            }else{
                Result.Error(Exception(response.message()))
            }
        }catch (e: Exception){
            Result.Error(e)
        }
    }
}
