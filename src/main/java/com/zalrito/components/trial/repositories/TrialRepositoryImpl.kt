/*
 * Implements the domain TrialRepository by delegating its one call, with arguments unchanged, to
 * the remote data source, so that source's Result, errors included, passes straight back to
 * callers.
 */
package com.zalrito.components.trial.repositories

import com.zalrito.components.offers.data.repositories.TrialRemoteDataSource
import com.zalrito.components.trial.domain.repositories.TrialRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICTrialResponse

class TrialRepositoryImpl(private val remoteDataSource: TrialRemoteDataSource) : TrialRepository {

    override suspend fun getTrial(trigger: String, guid: String, c: String?, plan: String?): Result<ICTrialResponse> {
        return remoteDataSource.getTrial(trigger, guid, c, plan)
    }
}
