/*
 * Fetches the app config by forwarding to the data source and returning its Result.
 */
package com.zalrito.dateateight.domain.usecases

import com.zalrito.dateateight.data.ICAppConfig
import com.zalrito.dateateight.domain.DateAtEightDataSource
import com.zalrito.shared.Result

class GetAppConfigUseCase(private val dataSource: DateAtEightDataSource) {
    suspend operator fun invoke(): Result<ICAppConfig> {
        return dataSource.getAppConfig()
    }
}
