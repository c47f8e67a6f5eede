package com.zalrito.components.matcherMode.data

import com.zalrito.shared.Result
import com.zalrito.shared.models.matcher.ICMatchRecommendations

/*
 * This interface works as a contract in which the
 * <overrideFun> defines which method our
 * data source should implement for us to fetch the
 * data from backend
 */
interface MatchRecommendationsDataSource {
    /**
     * The implementation hands the params map unchanged to the repository and returns request
     * failures as Result.Error.
     */
    suspend fun getMatchRecommendations(params: HashMap<String, String>): Result<ICMatchRecommendations>
}
