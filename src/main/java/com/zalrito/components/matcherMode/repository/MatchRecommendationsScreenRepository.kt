/*
 * Declares a parameterless suspending fetch of the match recommendations screen, returned as a
 * Result.
 */
package com.zalrito.components.matcherMode.repository

import com.zalrito.shared.Result
import com.zalrito.shared.models.matcher.ICMatchRecommendationsScreen

interface MatchRecommendationsScreenRepository {

    suspend fun getMatchRecommendationsScreen(): Result<ICMatchRecommendationsScreen>

}
