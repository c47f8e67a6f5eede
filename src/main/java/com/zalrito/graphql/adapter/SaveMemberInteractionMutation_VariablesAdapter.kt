/*
 * Writes the member-interaction mutation's variables. uuid and interaction are written on every
 * call, while source, conversion and likesEventPayload are written only when each is
 * Optional.Present.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present
import com.zalrito.graphql.SaveMemberInteractionMutation
import com.zalrito.graphql.type.adapter.InteractionEvent_ResponseAdapter

object SaveMemberInteractionMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: SaveMemberInteractionMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("interaction")
    InteractionEvent_ResponseAdapter.toJson(writer, customScalarAdapters, value.interaction)
    // An Absent optional leaves the key out of the JSON entirely, while Present(null) writes
    // source: null. NullableStringAdapter.present() unwraps the Present value before writing it.
    if (value.source is Optional.Present) {
      writer.name("source")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.source)
    }
    if (value.conversion is Optional.Present) {
      writer.name("conversion")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.conversion)
    }
    // Each optional is checked on its own, so any subset of the three may appear, for example only
    // conversion.
    if (value.likesEventPayload is Optional.Present) {
      writer.name("likesEventPayload")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.likesEventPayload)
    }
  }
}
