/*
 * Callable use case that asks the data source to reset lifestyles and returns the service-response
 * Result unchanged.
 */
package com.zalrito.components.lifestyle.domain.usecases

import com.zalrito.components.lifestyle.domain.repositories.LifestylesDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

class ResetLifestylesUseCase(private val dataSource: LifestylesDataSource) {
    suspend operator fun invoke(): Result<ICServiceResponse> = dataSource.reset()
}
