/*
 * Domain contract for loading a trial response, returning success or error wrapped in Result.
 */
package com.zalrito.components.trial.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICTrialResponse

interface TrialRepository {
    suspend fun getTrial(trigger: String, guid: String, c: String? = null, plan: String? = null): Result<ICTrialResponse>
}
