/*
 * Implements the domain offers repository by forwarding each call unchanged to the remote data
 * source, with no caching or mapping of the Result.
 */
package com.zalrito.components.offers.data.repositories

import com.zalrito.components.offers.domain.repositories.OffersRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.offers.ICOffersResponse

class OffersRepositoryImpl(
        private val remoteDataSource: OffersRemoteDataSource
): OffersRepository {
    override suspend fun getOffers(trigger: String, guid: String): Result<ICOffersResponse> = remoteDataSource.getOffers(trigger, guid)
}
