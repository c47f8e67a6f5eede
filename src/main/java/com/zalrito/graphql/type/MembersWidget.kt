/*
 * Declares the GraphQL object type MembersWidget and a marker interface for fragment data on it.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class MembersWidget {
  companion object {
    val type: ObjectType = ObjectType.Builder("MembersWidget").build()
  }

  interface Data : Fragment.Data
}
