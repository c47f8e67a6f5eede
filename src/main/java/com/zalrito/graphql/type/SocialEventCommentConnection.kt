/*
 * Declares the GraphQL object type SocialEventCommentConnection and a marker interface for its
 * fragment data.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

class SocialEventCommentConnection {
  interface Data : Fragment.Data

  companion object {
    val type: ObjectType =
        ObjectType.Builder(name = "SocialEventCommentConnection").build()
  }
}
