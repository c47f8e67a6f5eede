/*
 * Declares the GraphQL object type Permission and a Data marker for its fragments.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class Permission {
  companion object {
    val type: ObjectType = ObjectType.Builder("Permission").build()
  }

  interface Data : Fragment.Data
}
