/*
 * Declares the suspending calls the member use cases delegate to, for fetching member pages and
 * recording interactions, each returning its outcome wrapped in Result.
 */
package com.zalrito.components.members.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.member.MemberInteractionEvent
import com.zalrito.shared.models.member.MembersList
import com.zalrito.shared.models.member.MembersPage

interface MembersDataSource {
    suspend fun getMembers(
        list: MembersList,
        cursor: String? = null,
        limit: Int? = null,
    ): Result<MembersPage>

    /**
     * Unlike getMembers, takes no list or cursor and yields a list of pages.
     */
    suspend fun getAllMembers(
        limit: Int? = null,
    ): Result<List<MembersPage>>

    suspend fun saveInteraction(
        uuid: String,
        interaction: MemberInteractionEvent,
        source: String? = null,
        conversion: String? = null,
        likesEventPayload: String? = null,
    ): Result<Boolean>
}
