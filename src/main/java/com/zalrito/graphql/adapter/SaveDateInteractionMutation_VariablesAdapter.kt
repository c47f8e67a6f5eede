/*
 * Writes the date-interaction mutation's variables: uuid as a plain string, then interaction
 * through DateInteractionEvent_ResponseAdapter. Both fields are written on every call, into an
 * object the caller has opened.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.zalrito.graphql.SaveDateInteractionMutation
import com.zalrito.graphql.type.adapter.DateInteractionEvent_ResponseAdapter

object SaveDateInteractionMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: SaveDateInteractionMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("interaction")
    DateInteractionEvent_ResponseAdapter.toJson(writer, customScalarAdapters, value.interaction)
  }
}
