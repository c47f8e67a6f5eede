/*
 * Submits the registration for approval via RegistrationDataSource.submitForApproval, taking no
 * input and returning the data source's Result unchanged.
 */
package com.zalrito.components.registerslider.domain.usecases

import com.zalrito.components.facetec.data.repositories.RegistrationDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.registering.ICRegisterResponse

class SubmitRegistrationUseCase(private val dataSource: RegistrationDataSource) {
    suspend operator fun invoke(): Result<ICRegisterResponse> = dataSource.submitForApproval()
}
