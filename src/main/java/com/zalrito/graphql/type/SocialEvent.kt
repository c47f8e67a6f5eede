/*
 * Declares the GraphQL object type SocialEvent, whose comments field takes cursor and limit
 * arguments that are defined here, apart from the Query ones.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class SocialEvent {
  companion object {
    val __comments_cursor: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("cursor").build()

    val __comments_limit: CompiledArgumentDefinition = CompiledArgumentDefinition.Builder("limit").build()

    val type: ObjectType = ObjectType.Builder("SocialEvent").build()
  }

  interface Data : Fragment.Data
}
