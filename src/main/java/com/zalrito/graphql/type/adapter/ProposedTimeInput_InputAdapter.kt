/*
 * Writes one proposed time as its date, time and status fields;
 * CreateDateProposalInput_InputAdapter emits a list of these, each wrapped in braces by obj().
 */
package com.zalrito.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.zalrito.graphql.type.ProposedTimeInput

object ProposedTimeInput_InputAdapter : Adapter<ProposedTimeInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProposedTimeInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProposedTimeInput,
  ) {
    writer.name("date")
    // AnyAdapter writes date and time according to their runtime types.
    AnyAdapter.toJson(writer, customScalarAdapters, value.date)
    writer.name("time")
    AnyAdapter.toJson(writer, customScalarAdapters, value.time)
    writer.name("status")
    // status is written as the enum's raw string through its response adapter.
    ProposedTimeStatus_ResponseAdapter.toJson(writer, customScalarAdapters, value.status)
  }
}
