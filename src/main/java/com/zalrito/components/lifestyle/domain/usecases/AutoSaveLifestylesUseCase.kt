/*
 * Exposes the auto-save decision as a callable object, forwarding edit mode, current count and
 * maximum to the data source unchanged.
 */
package com.zalrito.components.lifestyle.domain.usecases

import com.zalrito.components.lifestyle.domain.repositories.LifestylesDataSource
import com.zalrito.shared.Result

class AutoSaveLifestylesUseCase(
    private val dataSource: LifestylesDataSource,
) {
    suspend operator fun invoke(editMode: Boolean, count: Int, max: Int): Result<Boolean> =
        dataSource.shouldAutoSave(editMode, count, max)
}
