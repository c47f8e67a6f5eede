/*
 * Repository that passes each legacy sync request, with its appStart flag, straight to the
 * injected data source and returns that Result unchanged.
 */
package com.zalrito.components.home.repository

import com.zalrito.components.home.data.LegacySyncDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.home.ICLegacyResponse

class LegacySyncRepositoryImpl(private val dataSource: LegacySyncDataSource) : LegacySyncRepository {

    override suspend fun legacySync(appStart: Boolean): Result<ICLegacyResponse> {
        return dataSource.legacySync(appStart)
    }
}
