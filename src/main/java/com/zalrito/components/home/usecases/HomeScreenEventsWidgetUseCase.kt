/*
 * Exposes the home screen events widget fetch as a suspend invoke operator that forwards the data
 * source's Result as it is.
 */
package com.zalrito.components.home.usecases

import com.zalrito.components.home.data.HomeDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.home.ICHomeScreenEventsWidget

class HomeScreenEventsWidgetUseCase(
    private val repository: HomeDataSource
) {
    suspend operator fun invoke (): Result<ICHomeScreenEventsWidget> = repository.getHomeScreenEventsWidget()
}
