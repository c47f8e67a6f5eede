/*
 * Records an interaction with one member by passing the uuid, event and optional source,
 * conversion and likes payload to saveInteraction, returning its Result unchanged.
 */
package com.zalrito.components.members.domain.usecases

import com.zalrito.components.members.domain.repositories.MembersDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.member.MemberInteractionEvent

class SaveMemberInteractionUseCase(private val dataSource: MembersDataSource) {
    /**
     * Defaults match the interface, so omitted extras reach the data source as null.
     */
    suspend operator fun invoke(
        uuid: String,
        interaction: MemberInteractionEvent,
        source: String? = null,
        conversion: String? = null,
        likesEventPayload: String? = null,
    ): Result<Boolean> = dataSource.saveInteraction(
        uuid = uuid,
        interaction = interaction,
        source = source,
        conversion = conversion,
        likesEventPayload = likesEventPayload,
    )
}
