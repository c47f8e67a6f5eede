package com.zalrito.components.matcherMode.data

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICWallResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * This Android class inherit from our contract <interface>
 * and implement the data source , we can inject in this class
 * any dependency we have ( service , data source ...etc)
 *
 * By this class almost all data fetching in our app
 * should be inside <suspend fun>
 */
class MatchesDataSourceImpl(private val service: DataRepository) : MatchesDataSource {

    override suspend fun findMatches(params: HashMap<String, String>): Result<out ICWallResponse> {

        return withContext(Dispatchers.IO) { // by using Dispatchers.IO this should not blocks the main thread
            try {
                val response = service.findMatch(params)
                if (response.isSuccessful) {
                    // !! turns a 2xx reply with no body into an exception, which the catch returns
                    // as Result.Error.
                    return@withContext Result.Success(response.body()!!)
                }
                // For a non-2xx reply only the status message is kept, not the code.
                return@withContext Result.Error(Exception(response.message()))
            } catch (e: Exception) {
                // Any exception from findMatch also ends up as Result.Error.
                return@withContext Result.Error(e)
            }
        }
    }
}
