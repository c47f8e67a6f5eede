/*
 * Declares the one contract that every use case shown here uses to reach its data. Each method is
 * a suspend function, so it must be called from a coroutine, and each returns the shared Result
 * around its own response type. Each use case holds one instance and forwards its arguments to
 * exactly one method. Whatever an implementation does with those calls, including how failures end
 * up in Result, stays out of the use cases. Nothing here fixes an order of calls between methods.
 */
package com.zalrito.components.lsnetwork.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICApplyNetworkFilterResponse
import com.zalrito.shared.pojo.ICJoinNetworkResponse
import com.zalrito.shared.pojo.ICJoinSomeNetworkResponse
import com.zalrito.shared.pojo.ICLeaveNetworkResponse
import com.zalrito.shared.pojo.ICNetworkBannerResponse
import com.zalrito.shared.pojo.ICNetworkQuestionsResponse
import com.zalrito.shared.pojo.ICNetworkResponse
import com.zalrito.shared.pojo.ICNetworkWaitingListResponse
import com.zalrito.shared.pojo.ICNetworkWelcomeResponse
import com.zalrito.shared.pojo.ICNetworksOverviewResponse
import com.zalrito.shared.pojo.ICSaveNetworkQuestionsResponse
import com.zalrito.shared.pojo.NetworkQuestionAnswer

interface NetworksDataSource {
    /**
     * GetNetworksUseCase sends a null cursor by default when its caller gives none.
     */
    suspend fun getNetworks(cursor: String?): Result<ICNetworksOverviewResponse>

    suspend fun getNetwork(id: Int, pagination: String?): Result<ICNetworkResponse>

    suspend fun applyFilter(networkId: Int, members: String?): Result<ICApplyNetworkFilterResponse>

    suspend fun joinSomeNetwork(code: String?): Result<ICJoinSomeNetworkResponse>

    suspend fun joinNetwork(id: Int, code: String?): Result<ICJoinNetworkResponse>

    suspend fun leaveNetwork(id: Int): Result<ICLeaveNetworkResponse>

    suspend fun getNetworkWelcome(id: Int): Result<ICNetworkWelcomeResponse>

    suspend fun getNetworkWaitingList(id: Int): Result<ICNetworkWaitingListResponse>

    suspend fun getNetworkQuestions(id: Int): Result<ICNetworkQuestionsResponse>

    /**
     * SaveNetworkQuestionsUseCase adds no check, so both a null answers list and an empty one
     * reach implementations unchanged.
     */
    suspend fun saveNetworkQuestions(
        id: Int,
        answers: List<NetworkQuestionAnswer>?,
        showOnProfile: Boolean
    ): Result<ICSaveNetworkQuestionsResponse>

    suspend fun getNetworkBanner(id: Int): Result<ICNetworkBannerResponse>

}
