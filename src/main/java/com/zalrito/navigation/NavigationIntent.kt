/*
 * Closed set of navigation requests that a NavigationListener receives, each carrying the
 * arguments its destination needs, so a when over them can cover every case.
 */
package com.zalrito.navigation

import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.pojo.ICMember

sealed interface NavigationIntent {

    data class Deeplink(val path: String) : NavigationIntent

    data class MemberProfile(val member: ICMember, val likeSource: LikeSource) : NavigationIntent

    data class OpenDateAtEightProposal(
        val pairUuid: String?,
        val unfinished: Boolean,
        val closeProfile: Boolean
    ) : NavigationIntent

    data class ConsumableDateCoins(val arguments: Map<String, String>) : NavigationIntent

    data class RespondToDateAtEightProposal(val proposalUuid: String) : NavigationIntent
}
