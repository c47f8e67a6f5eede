package com.zalrito.components.profiletab.domain.usecases

import com.zalrito.components.profiletab.repositories.ProfileRemoteDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICProfileResponse

/**
 * The class is used to wire up the code to connect the view model to the business logic.
 *
 * @constructor Create a new case for the view model to use to retrieve the user's profile information.
 *
 * @property dataSource The remote source the profile is loaded from.
 */
class GetProfileUseCase(private val dataSource: ProfileRemoteDataSource) {
    /**
     * As an operator, this lets the view model call the use case like a function. The data
     * source's Result is returned unchanged, whether success or error.
     */
    suspend operator fun invoke(): Result<ICProfileResponse> {
        return dataSource.getProfile()
    }
}
