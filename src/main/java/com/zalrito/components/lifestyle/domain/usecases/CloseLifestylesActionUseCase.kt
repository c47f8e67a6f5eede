/*
 * Callable use case that asks the lifestyles data source whether lifestyles can be closed and
 * returns its Result unchanged.
 */
package com.zalrito.components.lifestyle.domain.usecases

import com.zalrito.components.lifestyle.domain.repositories.LifestylesDataSource
import com.zalrito.shared.Result

class CloseLifestylesActionUseCase(private val dataSource: LifestylesDataSource) {
    suspend operator fun invoke(): Result<Boolean> = dataSource.canCloseLifestyles()
}
