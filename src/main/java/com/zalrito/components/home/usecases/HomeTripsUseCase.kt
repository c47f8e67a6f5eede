/*
 * Provides the home trips fetch as a callable suspend use case, and both success and failure come
 * straight from the data source.
 */
package com.zalrito.components.home.usecases

import com.zalrito.components.home.data.HomeDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICHomeTripsResponse

class HomeTripsUseCase(
    private val homeSectionsDataSource: HomeDataSource
) {
    suspend operator fun invoke(): Result<ICHomeTripsResponse> = homeSectionsDataSource.getTrips()

}
