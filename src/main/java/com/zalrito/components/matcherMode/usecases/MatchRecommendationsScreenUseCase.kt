/*
 * Forwards each call straight to the repository's getMatchRecommendationsScreen and returns its
 * Result unchanged; the operator invoke lets callers write useCase().
 */
package com.zalrito.components.matcherMode.usecases

import com.zalrito.components.matcherMode.repository.MatchRecommendationsScreenRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.matcher.ICMatchRecommendationsScreen

class MatchRecommendationsScreenUseCase(
    private val repository: MatchRecommendationsScreenRepository
) {

    suspend operator fun invoke(): Result<ICMatchRecommendationsScreen> = repository.getMatchRecommendationsScreen()
}
