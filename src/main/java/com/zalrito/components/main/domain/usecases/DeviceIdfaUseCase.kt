/*
 * Makes sending an idfa value a callable suspend use case over DeviceRepository.
 */
package com.zalrito.components.main.domain.usecases

import com.zalrito.components.main.domain.repositories.DeviceRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

class DeviceIdfaUseCase(private val deviceRepository: DeviceRepository) {

    /**
     * Because invoke is an operator, callers can write useCase(idfa), and the repository Result
     * comes back unchanged.
     */
    suspend operator fun invoke(idfa: String): Result<ICServiceResponse> {
        return deviceRepository.sendIdfa(idfa)
    }
}
