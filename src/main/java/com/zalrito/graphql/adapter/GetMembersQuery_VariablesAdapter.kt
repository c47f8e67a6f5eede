/*
 * Writes the query's variables as JSON. limit is written only when it is Optional.Present, and its
 * inner value may be null, while Optional.Absent writes nothing.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.zalrito.graphql.GetMembersQuery

object GetMembersQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: GetMembersQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit as Optional.Present<Int?>)
    }
  }
}
