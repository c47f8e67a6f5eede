/*
 * Passes the caller's parameter map unchanged to the repository's getMatchRecommendations and
 * hands back its Result; as an operator invoke, it is called like a function.
 */
package com.zalrito.components.matcherMode.usecases

import com.zalrito.components.matcherMode.repository.MatchRecommendationsRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.matcher.ICMatchRecommendations

class MatchRecommendationsUseCase(
    private val repository: MatchRecommendationsRepository
) {

    suspend operator fun invoke(params: HashMap<String, String>): Result<ICMatchRecommendations> =
        repository.getMatchRecommendations(params)
}
