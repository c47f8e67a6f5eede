/*
 * Implements the profile repository by handing every profile request to the remote data source and
 * returning its Result unchanged; the params map is not passed on.
 */
package com.zalrito.components.profiletab.repositories

import com.zalrito.components.profiletab.domain.repositories.ProfileRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICProfileResponse

class ProfileRepositoryImpl(
    private val remoteDataSource:  ProfileRemoteDataSource
) : ProfileRepository {

    override suspend fun getProfile(params: Map<String, String>): Result<ICProfileResponse> = remoteDataSource.getProfile()

}
