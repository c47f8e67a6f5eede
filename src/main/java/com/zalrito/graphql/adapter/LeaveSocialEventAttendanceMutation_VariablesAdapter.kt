/*
 * Writes the leave-attendance mutation's eventId as a JSON integer field, the only variable this
 * adapter emits.
 */
package com.zalrito.graphql.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.zalrito.graphql.LeaveSocialEventAttendanceMutation

object LeaveSocialEventAttendanceMutation_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: LeaveSocialEventAttendanceMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The caller must have begun the variables object before this name is written.
    writer.name("eventId")
    IntAdapter.toJson(writer, customScalarAdapters, value.eventId)
  }
}
