/*
 * Exposes the daily picks fetch as a callable suspend use case that returns the data source's
 * Result unchanged.
 */
package com.zalrito.components.home.usecases

import com.zalrito.components.home.data.HomeDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.home.ICDailyPicksResponse

class DailyPicksUseCase(
    private val homeSectionsDataSource: HomeDataSource
) {
   suspend operator fun invoke(): Result<ICDailyPicksResponse> = homeSectionsDataSource.getDailyPicks()
}
