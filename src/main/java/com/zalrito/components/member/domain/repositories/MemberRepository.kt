/*
 * Domain contract for toggling a member's ignore and favorite status; the use cases call it and
 * MemberRepositoryImpl implements it.
 */
package com.zalrito.components.member.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

interface MemberRepository {
    suspend fun swapIgnore(userId: String, trigger: String): Result<ICServiceResponse>
    suspend fun swapFavorite(userId: String): Result<ICServiceResponse>
}
