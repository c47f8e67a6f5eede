/*
 * Provides the home spots fetch as a callable suspend use case and returns the data source's
 * Result untouched.
 */
package com.zalrito.components.home.usecases

import com.zalrito.components.home.data.HomeDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICHomeSpotsResponse

class HomeSpotsUseCase(
    private val homeSectionsDataSource: HomeDataSource
) {
    suspend operator fun invoke(): Result<ICHomeSpotsResponse> = homeSectionsDataSource.getSpots()

}
