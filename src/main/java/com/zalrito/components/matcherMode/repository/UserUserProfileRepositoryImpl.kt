package com.zalrito.components.matcherMode.repository

import com.zalrito.components.matcherMode.data.UserProfileDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICMemberResponse

class UserUserProfileRepositoryImpl(private val dataSource: UserProfileDataSource): UserProfileRepository  {

    /**
     * Calls the [UserProfileDataSource] to obtain details of the specified user
     *
     * @param id the id of the user whose details are to be fetched
     * @return [Result]
     * @see UserProfileDataSource.getUserData
     */
    override suspend fun getProfile(id: String, source: String, updated: Int, viewed: String): Result<ICMemberResponse> {
        // All four arguments pass through unchanged and in the same order. source, updated and
        // viewed are not checked here.
        return dataSource.getUserData(id, source, updated, viewed)
    }

}
