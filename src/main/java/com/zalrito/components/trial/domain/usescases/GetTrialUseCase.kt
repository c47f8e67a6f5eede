/*
 * Forwards trial requests unchanged to the injected TrialRepository; as an invoke operator, an
 * instance is called like a suspend function.
 */
package com.zalrito.components.trial.domain.usescases

import com.zalrito.components.trial.domain.repositories.TrialRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICTrialResponse

class GetTrialUseCase(private val repository: TrialRepository) {
    suspend operator fun invoke(trigger: String, guid: String, c: String? = null, plan: String? = null): Result<ICTrialResponse> =
        repository.getTrial(trigger, guid, c, plan)
}
