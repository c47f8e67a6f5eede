/*
 * Defines a suspending lookup that turns a string parameter map into match recommendations wrapped
 * in a Result.
 */
package com.zalrito.components.matcherMode.repository

import com.zalrito.shared.Result
import com.zalrito.shared.models.matcher.ICMatchRecommendations

interface MatchRecommendationsRepository {
    suspend fun getMatchRecommendations(params: HashMap<String, String>): Result<ICMatchRecommendations>
}
