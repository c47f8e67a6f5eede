/*
 * Sends a list of lifestyle ids to be saved and returns the resulting selection. An empty list or
 * duplicate ids are passed on without checks.
 */
package com.zalrito.components.lifestyle.domain.usecases

import com.zalrito.components.lifestyle.domain.repositories.LifestylesDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.lifestyles.ICMyLifestylesResponse

class SaveLifestylesUseCase(
    private val dataSource: LifestylesDataSource,
) {
    suspend operator fun invoke(ids: List<Int>): Result<ICMyLifestylesResponse> =
        dataSource.saveLifestyles(ids)
}
