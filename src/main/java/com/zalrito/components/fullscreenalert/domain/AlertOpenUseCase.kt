/*
 * Domain entry point for opening an alert: invoking it forwards the id to the repository and
 * returns its Result.
 */
package com.zalrito.components.fullscreenalert.domain

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

class AlertOpenUseCase(private val alertRepository: AlertRepository) {

    suspend operator fun invoke(id: String): Result<ICServiceResponse> {
        return alertRepository.openAlert(id)
    }
}
