/*
 * Forwards the parameter map to the repository's findMatch and returns its Result as is, callable
 * as useCase(params).
 */
package com.zalrito.components.matcherMode.usecases

import com.zalrito.components.matcherMode.repository.MatchesDataRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICWallResponse

class MatchesUseCase(
    private val repository: MatchesDataRepository
) {

    suspend operator fun invoke(params: HashMap<String, String>): Result<ICWallResponse> =
        repository.findMatch(params)
}
