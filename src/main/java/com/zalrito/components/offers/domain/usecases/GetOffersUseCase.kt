/*
 * Exposes offer loading as a callable object: invoking it passes trigger and guid straight to the
 * repository and returns its Result.
 */
package com.zalrito.components.offers.domain.usecases

import com.zalrito.components.offers.domain.repositories.OffersRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.offers.ICOffersResponse

class GetOffersUseCase (
        private val consumableRepository: OffersRepository
) {
    suspend operator fun invoke(trigger: String, guid: String): Result<ICOffersResponse> = consumableRepository.getOffers(trigger, guid)
}
