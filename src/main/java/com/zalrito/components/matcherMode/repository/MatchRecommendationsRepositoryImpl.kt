/*
 * Implements the recommendations repository by handing each request straight to the injected data
 * source, with no caching, filtering or mapping in between.
 */
package com.zalrito.components.matcherMode.repository

import com.zalrito.components.matcherMode.data.MatchRecommendationsDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.matcher.ICMatchRecommendations

class MatchRecommendationsRepositoryImpl(private val dataSource: MatchRecommendationsDataSource): MatchRecommendationsRepository  {

    /**
     * Calls the [MatchRecommendationsDataSource] to obtain match recommendations

     * @return [Result]
     * @see MatchRecommendationsDataSource.getMatchRecommendations
     * @see Result
     */
    override suspend fun getMatchRecommendations(params: HashMap<String, String>): Result<ICMatchRecommendations> {
        // The params map and the Result, whether success or failure, pass through unchanged.
        return dataSource.getMatchRecommendations(params)
    }

}
