/*
 * Bundles an ICMember with its LikeSource plus optional likes payload and wall type strings, with
 * value equality across all four.
 */
package com.zalrito.service.event.deeplinks

import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.pojo.ICMember

data class OpenMemberProfile(
    val member: ICMember,
    val source: LikeSource,
    val likesEventPayload: String?,
    val wallType: String?
)
