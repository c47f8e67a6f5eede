/*
 * Fetches the lifestyle edit-profile screen model. Like the edit-profile data use case, it just
 * forwards one parameterless call.
 */
package com.zalrito.components.lifestyle.domain.usecases

import com.zalrito.components.lifestyle.domain.repositories.LifestylesDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileScreenResponse

class GetLifestylesEditProfileScreenUseCase(
    private val dataSource: LifestylesDataSource,
) {
    suspend operator fun invoke(): Result<ICLifestyleEditProfileScreenResponse> =
        dataSource.getLifestylesEditProfileScreen()
}
