/*
 * Converts between GraphQL-generated member types and the app's member models: a MemberFields
 * fragment becomes a MemberUser, and an app interaction event becomes the GraphQL
 * InteractionEvent.
 */
package com.zalrito.components.members.data

import com.zalrito.graphql.fragment.MemberFields
import com.zalrito.graphql.type.InteractionEvent
import com.zalrito.shared.models.member.MemberInteractionEvent
import com.zalrito.shared.models.member.MemberUser

object MembersMapper {

    /**
     * A missing age becomes 0 and a missing photo an empty string; the big photo falls back to the
     * regular photo, then to an empty string.
     */
    fun toMemberUser(fragment: MemberFields): MemberUser {
        return MemberUser(
            fragment.user.id,
            fragment.user.uuid,
            fragment.user.name,
            fragment.user.age ?: 0,
            fragment.user.photo ?: "",
            fragment.user.big_photo ?: fragment.user.photo ?: "",
            fragment.user.photos,
            fragment.user.job_title,
            fragment.likes_event_payload
        )
    }

    /**
     * The when expression has no else branch, so a new MemberInteractionEvent value will not
     * compile until it is mapped here.
     */
    fun toInteractionEvent(event: MemberInteractionEvent): InteractionEvent {
        return when (event) {
            MemberInteractionEvent.LIKE -> InteractionEvent.LIKE
            MemberInteractionEvent.SKIP -> InteractionEvent.SKIP
            MemberInteractionEvent.SUPERLIKE -> InteractionEvent.SUPERLIKE
        }
    }
}
