/*
 * Forwards list, cursor and limit to getMembers to fetch one page of a members list, returning its
 * Result unchanged.
 */
package com.zalrito.components.members.domain.usecases

import com.zalrito.components.members.domain.repositories.MembersDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.member.MembersList
import com.zalrito.shared.models.member.MembersPage

class LoadMoreMembersUseCase(private val dataSource: MembersDataSource) {
    /**
     * Unlike getMembers, cursor has no default here, so each caller must pass it, even as null.
     */
    suspend operator fun invoke(
        list: MembersList,
        cursor: String?,
        limit: Int? = null,
    ): Result<MembersPage> = dataSource.getMembers(
        list = list,
        cursor = cursor,
        limit = limit
    )
}
