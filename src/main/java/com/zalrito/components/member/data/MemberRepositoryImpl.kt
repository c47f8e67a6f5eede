/*
 * Fulfils the domain MemberRepository by passing each favorite and ignore toggle unchanged to the
 * remote data source, so every Result, success or error, comes straight from that layer.
 */
package com.zalrito.components.member.data

import com.zalrito.components.member.domain.repositories.MemberRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

class MemberRepositoryImpl(private val remoteDataSource: MemberRemoteDataSource) : MemberRepository  {
    override suspend fun swapIgnore(userId: String, trigger: String): Result<ICServiceResponse> {
        return remoteDataSource.swapIgnore(userId, trigger)
    }

    override suspend fun swapFavorite(userId: String): Result<ICServiceResponse> {
        return remoteDataSource.swapFavorite(userId)
    }
}
