/*
 * Implements the domain spots repository by forwarding each details request to the remote data
 * source, with no caching or mapping in between.
 */
package com.zalrito.components.discovering.spot.repositories

import com.zalrito.components.discovering.spot.domain.SpotsRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICSpotDetailsResponse

class SpotsRepositoryImpl(private val remoteDataSource: SpotDetailsRemoteDataSource)
    : SpotsRepository {

    override suspend fun getSpotDetails(id: String): Result<ICSpotDetailsResponse> =
        remoteDataSource.getSpotDetails(id)
}
