/*
 * Runs the legacy sync through the repository, passes on the appStart flag, and returns the
 * repository's Result unchanged.
 */
package com.zalrito.components.home.usecases

import com.zalrito.components.home.repository.LegacySyncRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.home.ICLegacyResponse

class LegacySyncUseCase(
    private val repository: LegacySyncRepository
) {
    suspend operator fun invoke(appStart: Boolean) : Result<ICLegacyResponse> = repository.legacySync(appStart)
}
