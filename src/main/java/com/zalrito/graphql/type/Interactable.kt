/*
 * Describes the GraphQL interface Interactable, whose type object InteractableUser lists among its
 * interfaces.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.InterfaceType

class Interactable {
  companion object {
    val type: InterfaceType = InterfaceType.Builder("Interactable").build()
  }

  interface Data : Fragment.Data
}
