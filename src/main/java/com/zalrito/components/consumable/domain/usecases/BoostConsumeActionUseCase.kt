/*
 * Forwards a boost action and its parameters to ConsumableRepository and returns its Result;
 * invoke lets the instance be called like a function.
 */
package com.zalrito.components.consumable.domain.usecases

import com.zalrito.components.consumable.domain.repositories.ConsumableRepository

class BoostConsumeActionUseCase(private val consumableRepository: ConsumableRepository) {
    suspend operator fun invoke(action: String, params: Map<String, String>) =
        consumableRepository.boostConsumeAction(action, params)
}
