/*
 * Loads the full catalogue of lifestyle groups through one data source call. It adds no caching,
 * mapping or error handling of its own.
 */
package com.zalrito.components.lifestyle.domain.usecases

import com.zalrito.components.lifestyle.domain.repositories.LifestylesDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.lifestyles.ICLifestyleGroupsResponse

class GetLifestylesUseCase(
    private val dataSource: LifestylesDataSource,
) {
    suspend operator fun invoke(): Result<ICLifestyleGroupsResponse> = dataSource.getLifestyles()
}
