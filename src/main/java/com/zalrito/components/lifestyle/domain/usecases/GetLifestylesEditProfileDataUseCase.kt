/*
 * Fetches the lifestyle edit-profile data with no arguments. It forwards the single data source
 * call and returns its Result without mapping or error handling.
 */
package com.zalrito.components.lifestyle.domain.usecases

import com.zalrito.components.lifestyle.domain.repositories.LifestylesDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.lifestyles.ICLifestyleEditProfileDataResponse

class GetLifestylesEditProfileDataUseCase(
    private val dataSource: LifestylesDataSource,
) {
    suspend operator fun invoke(): Result<ICLifestyleEditProfileDataResponse> =
        dataSource.getLifestylesEditProfileData()
}
