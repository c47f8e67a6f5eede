/*
 * Declares the suspending calls that load home-screen data. Each call returns a Result that holds
 * either a typed response model or an error. Callers must be in a coroutine to use them.
 */
package com.zalrito.components.home.data

import com.zalrito.shared.Result
import com.zalrito.shared.models.home.ICDailyPicksResponse
import com.zalrito.shared.models.home.ICHomeContentWidget
import com.zalrito.shared.models.home.ICHomeScreenEventsWidget
import com.zalrito.shared.models.home.ICHomeSections
import com.zalrito.shared.pojo.ICHomeNetworkBannersResponse
import com.zalrito.shared.pojo.ICHomeSpotsResponse
import com.zalrito.shared.pojo.ICHomeTripsResponse

interface HomeDataSource {
    /**
     * Every getter takes no arguments, so any filtering or paging has to happen in the
     * implementation or below it.
     */
    suspend fun getHomeSections(): Result<ICHomeSections>
    suspend fun getHomeScreenEventsWidget(): Result<ICHomeScreenEventsWidget>
    suspend fun getHomeContentWidget() : Result<ICHomeContentWidget>
    suspend fun getTrips() : Result<ICHomeTripsResponse>
    suspend fun getNetworkBanners() : Result<ICHomeNetworkBannersResponse>
    suspend fun getSpots() : Result<ICHomeSpotsResponse>
    suspend fun fetchPayment() : Result<Any>
    suspend fun getDailyPicks() : Result<ICDailyPicksResponse>
}
