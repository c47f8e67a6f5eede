package com.zalrito.components.matcherMode.data

import com.zalrito.shared.Result
import com.zalrito.shared.models.matcher.ICMatchRecommendationsScreen

/*
 * This interface works as a contract in which the
 * <overrideFun> defines which method our
 * data source should implement for us to fetch the
 * data from backend
 */
interface MatchRecommendationsScreenDataSource {
    /**
     * Takes no parameters. Exceptions from the request come back as Result.Error rather than being
     * thrown.
     */
    suspend fun getMatchRecommendationsScreen(): Result<ICMatchRecommendationsScreen>
}
