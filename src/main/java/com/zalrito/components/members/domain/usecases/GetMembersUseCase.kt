/*
 * Forwards an optional limit to the data source's getAllMembers and returns its Result of member
 * pages unchanged, adding no logic of its own.
 */
package com.zalrito.components.members.domain.usecases

import com.zalrito.components.members.domain.repositories.MembersDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.member.MembersPage

class GetMembersUseCase(private val dataSource: MembersDataSource) {
    suspend operator fun invoke(
        limit: Int? = null,
    ): Result<List<MembersPage>> = dataSource.getAllMembers(limit = limit)
}
