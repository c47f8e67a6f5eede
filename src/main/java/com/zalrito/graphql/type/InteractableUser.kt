/*
 * Describes the GraphQL object type InteractableUser and records, through its type, that it
 * implements the Interactable interface.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class InteractableUser {
  companion object {
    val type: ObjectType = ObjectType.Builder("InteractableUser").interfaces(listOf(Interactable.type)).build()
  }

  interface Data : Fragment.Data
}
