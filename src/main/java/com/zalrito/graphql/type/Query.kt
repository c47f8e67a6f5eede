/*
 * Holds the root Query type with argument definitions for its fields. onlineUsers, newUsers and
 * nearbyUsers each take a cursor and a limit, while socialEvent and dateProposalAvailability take
 * one argument each.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class Query {
  companion object {
    /**
     * Each field has its own cursor and limit pair, so every field owns separate definition
     * objects even where the names match.
     */
    val __onlineUsers_cursor: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("cursor").build()

    val __onlineUsers_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __newUsers_cursor: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("cursor").build()

    val __newUsers_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __nearbyUsers_cursor: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("cursor").build()

    val __nearbyUsers_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val __socialEvent_id: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("id").build()

    val __dateProposalAvailability_inviteeUuid: CompiledArgumentDefinition =
        CompiledArgumentDefinition.Builder("inviteeUuid").build()

    val type: ObjectType = ObjectType.Builder("Query").build()
  }

  interface Data : Fragment.Data
}
