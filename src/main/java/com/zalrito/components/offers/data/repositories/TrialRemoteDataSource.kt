/*
 * Contract for fetching a trial response by trigger and guid; c and plan are nullable.
 */
package com.zalrito.components.offers.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICTrialResponse

interface TrialRemoteDataSource {
    suspend fun getTrial(trigger: String, guid: String, c: String?, plan: String?): Result<ICTrialResponse>
}
