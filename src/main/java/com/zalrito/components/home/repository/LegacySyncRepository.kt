/*
 * Declares the suspending legacy sync contract, which returns its response wrapped in a Result.
 */
package com.zalrito.components.home.repository

import com.zalrito.shared.Result
import com.zalrito.shared.models.home.ICLegacyResponse

interface LegacySyncRepository {

    suspend fun legacySync(appStart: Boolean): Result<ICLegacyResponse>
}
