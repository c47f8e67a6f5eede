/*
 * Declares the suspending remote calls that toggle a member's favorite or ignore status, each
 * returning a wrapped service response.
 */
package com.zalrito.components.member.data

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

interface MemberRemoteDataSource {
    suspend fun swapFavorite(userId: String): Result<ICServiceResponse>
    suspend fun swapIgnore(userId: String, trigger: String): Result<ICServiceResponse>
}
