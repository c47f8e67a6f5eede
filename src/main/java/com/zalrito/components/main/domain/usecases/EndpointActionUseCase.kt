/*
 * Makes running a named endpoint action with string parameters a callable suspend use case over
 * EndpointActionRepository.
 */
package com.zalrito.components.main.domain.usecases

import com.zalrito.components.main.domain.repositories.EndpointActionRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

class EndpointActionUseCase(private val consumableRepository: EndpointActionRepository) {

    /**
     * The action name and params go to the repository as given, with no checks here.
     */
    suspend operator fun invoke(action: String, params: Map<String, String>): Result<ICServiceResponse> {
        return consumableRepository.endpointAction(action, params)
    }
}
