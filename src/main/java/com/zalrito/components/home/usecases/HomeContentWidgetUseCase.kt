/*
 * Wraps the home content widget fetch in a suspend invoke operator and passes the data source's
 * Result straight through.
 */
package com.zalrito.components.home.usecases

import com.zalrito.components.home.data.HomeDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.home.ICHomeContentWidget

class HomeContentWidgetUseCase(
    private val homeDataSource: HomeDataSource
) {
    suspend operator fun invoke(): Result<ICHomeContentWidget> =
        homeDataSource.getHomeContentWidget()

}
