/*
 * Invocable wrapper that forwards a spot id to the spots repository and returns its Result as is.
 */
package com.zalrito.components.discovering.spot.domain.usecases

import com.zalrito.components.discovering.spot.domain.SpotsRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICSpotDetailsResponse

class GetSpotDetailsUseCase(private val spotsRepository: SpotsRepository) {

    suspend operator fun invoke(id: String): Result<ICSpotDetailsResponse> =
        spotsRepository.getSpotDetails(id)
}
