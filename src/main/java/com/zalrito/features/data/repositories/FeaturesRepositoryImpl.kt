/*
 * Implements the domain repository by passing feature reports straight to the remote data source
 * and returning its Result unchanged.
 */
package com.zalrito.features.data.repositories

import com.zalrito.features.ICFeature
import com.zalrito.features.domain.repositories.FeaturesRepository

class FeaturesRepositoryImpl(
    private val remoteDataSource: FeaturesRemoteDataSource
) : FeaturesRepository {

    override suspend fun reportFeature(feature: ICFeature) = remoteDataSource.reportFeature(feature)

}
