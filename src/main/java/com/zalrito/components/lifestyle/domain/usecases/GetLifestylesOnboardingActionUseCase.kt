/*
 * Callable use case that loads the lifestyles onboarding action from the data source and returns
 * its service-response Result unchanged.
 */
package com.zalrito.components.lifestyle.domain.usecases

import com.zalrito.components.lifestyle.domain.repositories.LifestylesDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

class GetLifestylesOnboardingActionUseCase (private val dataSource: LifestylesDataSource) {
    suspend operator fun invoke(): Result<ICServiceResponse> =
            dataSource.getLifestylesOnboardingAction()
}
