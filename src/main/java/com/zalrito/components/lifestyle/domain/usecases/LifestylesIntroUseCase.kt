/*
 * Reports, as a Boolean Result, whether the lifestyles intro should be shown. The data source
 * makes the decision entirely.
 */
package com.zalrito.components.lifestyle.domain.usecases

import com.zalrito.components.lifestyle.domain.repositories.LifestylesDataSource
import com.zalrito.shared.Result

class LifestylesIntroUseCase(
    private val dataSource: LifestylesDataSource,
) {
    suspend operator fun invoke(): Result<Boolean> = dataSource.shouldShowLifestylesIntro()
}
