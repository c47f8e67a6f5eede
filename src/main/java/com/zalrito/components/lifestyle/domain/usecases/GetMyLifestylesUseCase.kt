/*
 * Loads the current selection from getMyLifestyles. It yields the same response type as saving a
 * selection, so callers can handle both results alike.
 */
package com.zalrito.components.lifestyle.domain.usecases

import com.zalrito.components.lifestyle.domain.repositories.LifestylesDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.lifestyles.ICMyLifestylesResponse

class GetMyLifestylesUseCase(
    private val dataSource: LifestylesDataSource,
) {
    suspend operator fun invoke(): Result<ICMyLifestylesResponse> = dataSource.getMyLifestyles()
}
