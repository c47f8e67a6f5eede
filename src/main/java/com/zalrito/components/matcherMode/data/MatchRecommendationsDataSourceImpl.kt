package com.zalrito.components.matcherMode.data

import com.zalrito.shared.Result
import com.zalrito.shared.models.matcher.ICMatchRecommendations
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
class MatchRecommendationsDataSourceImpl(private val service: DataRepository) : MatchRecommendationsDataSource {

    override suspend fun getMatchRecommendations(params: HashMap<String, String>): Result<ICMatchRecommendations> {

        return withContext(Dispatchers.IO) { // by using Dispatchers.IO this should not blocks the main thread
            try {
                val response = service.getMatchRecommendations(params)
                if (response.isSuccessful) {
                    // isSuccessful means a 2xx status. A 2xx reply with a null body throws at !!,
                    // and the catch below returns that as Result.Error.
                    return@withContext Result.Success(response.body()!!)
                }
                // Non-2xx replies keep only the status message. The status code and error body are
                // not read.
                return@withContext Result.Error(Exception(response.message()))
            } catch (e: Exception) {
                return@withContext Result.Error(e)
            }
        }
    }

}
