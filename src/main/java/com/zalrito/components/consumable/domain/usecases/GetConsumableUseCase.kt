/*
 * Forwards a consumable lookup by type, id and trigger to ConsumableRepository and returns its
 * Result as is, callable as a function through invoke.
 */
package com.zalrito.components.consumable.domain.usecases

import com.zalrito.components.consumable.domain.repositories.ConsumableRepository
import com.zalrito.shared.models.consumable.ConsumableType

class GetConsumableUseCase(private val consumableRepository: ConsumableRepository) {
    suspend operator fun invoke(
        type: ConsumableType,
        id: String,
        trigger: String
    ) = consumableRepository.getConsumables(type, id, trigger)
}
