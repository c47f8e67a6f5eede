/*
 * Reads the current registration state through RegistrationDataSource.getRegistrationState and
 * returns the Result unchanged, so callers handle both success and failure themselves.
 */
package com.zalrito.components.registerslider.domain.usecases

import com.zalrito.components.facetec.data.repositories.RegistrationDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.registering.ICRegistrationStateResponse

class GetRegistrationStateUseCase(private val dataSource: RegistrationDataSource) {
    suspend operator fun invoke(): Result<ICRegistrationStateResponse> =
        dataSource.getRegistrationState()
}
