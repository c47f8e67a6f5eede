/*
 * Calls undoConsumeAction on the repository through invoke and returns its Result unchanged.
 */
package com.zalrito.components.consumable.domain.usecases

import com.zalrito.components.consumable.domain.repositories.ConsumableRepository

class UndoConsumeActionUseCase(private val consumableRepository: ConsumableRepository) {
    suspend operator fun invoke() = consumableRepository.undoConsumeAction()
}
