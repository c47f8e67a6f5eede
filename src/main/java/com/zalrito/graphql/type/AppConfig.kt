/*
 * Names the AppConfig GraphQL object type; Data marks fragment data typed on it.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.ObjectType

/**
 * Application configuration
 */
class AppConfig() {
  interface Data : Fragment.Data

  companion object {
    val type: ObjectType = ObjectType.Builder("AppConfig").build()
  }
}
