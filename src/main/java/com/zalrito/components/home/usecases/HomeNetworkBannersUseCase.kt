/*
 * Lets callers fetch network banners by invoking the use case, and the suspend call delegates
 * directly to the data source.
 */
package com.zalrito.components.home.usecases

import com.zalrito.components.home.data.HomeDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICHomeNetworkBannersResponse

class HomeNetworkBannersUseCase(
    private val homeSectionsDataSource: HomeDataSource
) {
    suspend operator fun invoke(): Result<ICHomeNetworkBannersResponse> = homeSectionsDataSource.getNetworkBanners()
}
