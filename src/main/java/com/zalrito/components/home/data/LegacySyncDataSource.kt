/*
 * Declares one suspending legacy sync call that takes an appStart flag and returns a Result.
 */
package com.zalrito.components.home.data

import com.zalrito.shared.Result
import com.zalrito.shared.models.home.ICLegacyResponse

interface LegacySyncDataSource {
    suspend fun legacySync(appStart: Boolean): Result<ICLegacyResponse>
}
