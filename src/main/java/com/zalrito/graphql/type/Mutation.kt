/*
 * Holds the root Mutation type and one argument definition per argument of each mutation field,
 * each named as the field and the argument joined by underscores. A definition carries only the
 * argument name. Several share a name, such as input, text or eventId, yet stay separate objects
 * because each belongs to a different field.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class Mutation {
  companion object {
    /**
     * With the next four definitions, these are the five arguments of saveUserInteraction.
     */
    val __saveUserInteraction_uuid: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("uuid").build()

    val __saveUserInteraction_interaction: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("interaction").build()

    val __saveUserInteraction_source: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("source").build()

    val __saveUserInteraction_conversion: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("conversion").build()

    val __saveUserInteraction_likes_event_payload: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("likes_event_payload").build()

    /**
     * enrollInDate, createDateProposal, acceptDateProposal, cancelDateProposal and cancelDate each
     * take a single argument named input.
     */
    val __enrollInDate_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __postSocialEventComment_eventId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("eventId").build()

    val __postSocialEventComment_text: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("text").build()

    val __replySocialEventComment_commentId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("commentId").build()

    /**
     * Same name as __postSocialEventComment_text, but a separate definition owned by
     * replySocialEventComment.
     */
    val __replySocialEventComment_text: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("text").build()

    val __applyForSocialEventAttendance_eventId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("eventId").build()

    val __leaveSocialEventAttendance_eventId: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("eventId").build()

    /**
     * saveDateInteraction takes uuid and interaction, the same names as the first two
     * saveUserInteraction arguments.
     */
    val __saveDateInteraction_uuid: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("uuid").build()

    val __saveDateInteraction_interaction: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("interaction").build()

    val __createDateProposal_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __acceptDateProposal_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __cancelDateProposal_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val __cancelDate_input: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("input").build()

    val type: ObjectType = ObjectType.Builder("Mutation").build()
  }

  interface Data : Fragment.Data
}
