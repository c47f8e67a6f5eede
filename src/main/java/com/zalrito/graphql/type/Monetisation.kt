/*
 * Declares the GraphQL object type Monetisation and a Data marker for fragments selecting it.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class Monetisation {
  companion object {
    val type: ObjectType = ObjectType.Builder("Monetisation").build()
  }

  interface Data : Fragment.Data
}
