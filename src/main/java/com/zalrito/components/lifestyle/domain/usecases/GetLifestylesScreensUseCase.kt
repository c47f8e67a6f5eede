/*
 * Callable use case that loads the lifestyles screens from the data source. As a suspend operator,
 * it is called like a function from a coroutine.
 */
package com.zalrito.components.lifestyle.domain.usecases

import com.zalrito.components.lifestyle.domain.repositories.LifestylesDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.lifestyles.ICLifestyleScreensResponse

class GetLifestylesScreensUseCase(private val dataSource: LifestylesDataSource) {
    suspend operator fun invoke(): Result<ICLifestyleScreensResponse> = dataSource.getLifestylesScreens()
}
