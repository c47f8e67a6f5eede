/*
 * Implements the screen repository by delegating to a concrete data source class rather than to an
 * interface.
 */
package com.zalrito.components.matcherMode.repository

import com.zalrito.components.matcherMode.data.MatchRecommendationsScreenDataSourceImpl
import com.zalrito.shared.Result
import com.zalrito.shared.models.matcher.ICMatchRecommendationsScreen

class MatchRecommendationsScreenRepositoryImpl(private val dataSource: MatchRecommendationsScreenDataSourceImpl): MatchRecommendationsScreenRepository  {

    override suspend fun getMatchRecommendationsScreen(): Result<ICMatchRecommendationsScreen> {
        // Returns the data source's Result as is, so failures reach the caller unchanged.
        return dataSource.getMatchRecommendationsScreen()
    }

}
