/*
 * Fetches member lists from a GraphQL server through Apollo and records member interactions,
 * turning every outcome into a shared Result. Each public method switches to the IO dispatcher and
 * executes one operation. If no success data can be extracted, it returns early with the
 * response's failure value, and thrown exceptions become Result.Error with a null second argument.
 * Member fragments from every list go through the private page helper, which maps them with
 * MembersMapper and keeps the server's next cursor.
 */
package com.zalrito.components.members.repositories

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import com.zalrito.components.members.data.MembersMapper
import com.zalrito.components.members.domain.repositories.MembersDataSource
import com.zalrito.coregraphql.failure
import com.zalrito.coregraphql.getSuccessData
import com.zalrito.graphql.GetMembersQuery
import com.zalrito.graphql.GetNearbyMembersQuery
import com.zalrito.graphql.GetNewMembersQuery
import com.zalrito.graphql.GetOnlineMembersQuery
import com.zalrito.graphql.SaveMemberInteractionMutation
import com.zalrito.graphql.fragment.MemberFields
import com.zalrito.shared.Result
import com.zalrito.shared.models.member.MemberInteractionEvent
import com.zalrito.shared.models.member.MembersList
import com.zalrito.shared.models.member.MembersPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Apollo-backed implementation of [MembersDataSource].
 *
 * Uses the `GetMembers`/`GetOnlineMembers`/`GetNewMembers`/`GetNearbyMembers`
 * operations and the `SaveMemberInteraction` mutation, mapping each `MemberFields`
 * fragment into the shared member model via [MembersMapper].
 */
class MembersDataSourceImpl(
    private val apollo: ApolloClient,
) : MembersDataSource {

    /** Loads one page per member list with the bulk GetMembers query. */
    override suspend fun getAllMembers(limit: Int?): Result<List<MembersPage>> = withContext(Dispatchers.IO) {
        try {
            // Optional.presentIfNotNull turns a null limit into an absent argument, so the
            // variable is left out of the request instead of being sent as null.
            val response = apollo.query(GetMembersQuery(limit = Optional.presentIfNotNull(limit))).execute()
            // return@withContext leaves the whole withContext block, so the failure value becomes
            // the method's result and no pages are built.
            val data = response.getSuccessData() ?: return@withContext response.failure()
            // One response yields three pages, always in the order ONLINE, NEW, NEARBY, and each
            // page keeps its own next cursor for later paging through getMembers.
            Result.Success(
                listOf(
                    page(MembersList.ONLINE, data.onlineUsers.users.map { it.memberFields }, data.onlineUsers.next_cursor),
                    page(MembersList.NEW, data.newUsers.users.map { it.memberFields }, data.newUsers.next_cursor),
                    page(MembersList.NEARBY, data.nearbyUsers.users.map { it.memberFields }, data.nearbyUsers.next_cursor),
                ),
            )
        } catch (e: Exception) {
            // Exceptions thrown while requesting, reading or mapping are returned as a value
            // rather than thrown to the caller.
            Result.Error(e, null)
        }
    }

    /** Fetches one cursor-paginated page of a single member list. */
    override suspend fun getMembers(
        list: MembersList,
        cursor: String?,
        limit: Int?,
    ): Result<MembersPage> = withContext(Dispatchers.IO) {
        try {
            // A null cursor is omitted from the request, in the same way as a null limit.
            val cursorArg = Optional.presentIfNotNull(cursor)
            val limitArg = Optional.presentIfNotNull(limit)
            // The when is the value of the try, so every branch must yield a Result. It has no
            // else branch and relies on these three cases covering MembersList.
            when (list) {
                MembersList.ONLINE -> {
                    val response = apollo.query(GetOnlineMembersQuery(cursor = cursorArg, limit = limitArg)).execute()
                    val data = response.getSuccessData() ?: return@withContext response.failure()
                    // The page is tagged with the requested list, so the caller can match it with
                    // a page from getAllMembers.
                    Result.Success(page(list, data.onlineUsers.users.map { it.memberFields }, data.onlineUsers.next_cursor))
                }
                MembersList.NEW -> {
                    val response = apollo.query(GetNewMembersQuery(cursor = cursorArg, limit = limitArg)).execute()
                    val data = response.getSuccessData() ?: return@withContext response.failure()
                    Result.Success(page(list, data.newUsers.users.map { it.memberFields }, data.newUsers.next_cursor))
                }
                MembersList.NEARBY -> {
                    val response = apollo.query(GetNearbyMembersQuery(cursor = cursorArg, limit = limitArg)).execute()
                    val data = response.getSuccessData() ?: return@withContext response.failure()
                    Result.Success(page(list, data.nearbyUsers.users.map { it.memberFields }, data.nearbyUsers.next_cursor))
                }
            }
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    /**
     * Records one interaction with the member identified by uuid. Each nullable string is omitted
     * from the mutation when it is null.
     */
    override suspend fun saveInteraction(
        uuid: String,
        interaction: MemberInteractionEvent,
        source: String?,
        conversion: String?,
        likesEventPayload: String?,
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val response = apollo.mutation(
                SaveMemberInteractionMutation(
                    uuid = uuid,
                    interaction = MembersMapper.toInteractionEvent(interaction),
                    source = Optional.presentIfNotNull(source),
                    conversion = Optional.presentIfNotNull(conversion),
                    likesEventPayload = Optional.presentIfNotNull(likesEventPayload),
                ),
            ).execute()
            // As in the queries, a response without success data ends the method early with its
            // failure value.
            val data = response.getSuccessData() ?: return@withContext response.failure()
            // Success here only means the call went through. The wrapped Boolean is the server's
            // saveUserInteraction answer and may be false.
            Result.Success(data.saveUserInteraction)
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    /** Maps member fragments into a [MembersPage] for [list]. */
    private fun page(
        list: MembersList,
        fragments: List<MemberFields>,
        nextCursor: String?,
    ): MembersPage = MembersPage(
        list = list,
        users = fragments.map { MembersMapper.toMemberUser(it) },
        nextCursor = nextCursor,
    )
}
