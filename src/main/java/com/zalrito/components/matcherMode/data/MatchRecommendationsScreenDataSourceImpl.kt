package com.zalrito.components.matcherMode.data

import com.zalrito.shared.Result
import com.zalrito.shared.models.matcher.ICMatchRecommendationsScreen
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/*
 * This Android class inherit from our contract <interface>
 * and implement the data source , we can inject in this class
 * any dependency we have ( service , data source ...etc)
 *
 * By this class almost all data fetching in our app
 * should be inside <suspend fun>
 */
class MatchRecommendationsScreenDataSourceImpl(private val service: DataRepository) : MatchRecommendationsScreenDataSource {

    override suspend fun getMatchRecommendationsScreen(): Result<ICMatchRecommendationsScreen> {

        return withContext(Dispatchers.IO) { // by using Dispatchers.IO this should not blocks the main thread
            try {
                val response: Response<ICMatchRecommendationsScreen> =
                    service.getMatchRecommendationsScreen()
                if (response.isSuccessful) {
                    // A 2xx reply with a null body throws at !!, and the catch turns that into
                    // Result.Error.
                    return@withContext Result.Success(response.body()!!)
                }
                // Only the HTTP status message is kept. The status code and error body are
                // dropped.
                return@withContext Result.Error(Exception(response.message()))
            } catch (e: Exception) {
                // Exceptions thrown by the repository call are returned here, not rethrown.
                return@withContext Result.Error(e)
            }
        }
    }
}
