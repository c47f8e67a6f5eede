/*
 * Fetches the registration app config from RegistrationDataSource.getAppConfig, returning its
 * Result with no mapping, caching or error handling of its own.
 */
package com.zalrito.components.registerslider.domain.usecases

import com.zalrito.components.facetec.data.repositories.RegistrationDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.registering.ICConfigResponse

class GetRegistrationConfigUseCase(private val dataSource: RegistrationDataSource) {
    suspend operator fun invoke(): Result<ICConfigResponse> = dataSource.getAppConfig()
}
