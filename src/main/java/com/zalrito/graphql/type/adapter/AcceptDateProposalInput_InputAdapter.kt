/*
 * Writes a date proposal acceptance as the JSON fields proposal_id, date and time, in that order;
 * reading throws, as this input is only written to requests.
 */
package com.zalrito.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.zalrito.graphql.type.AcceptDateProposalInput

object AcceptDateProposalInput_InputAdapter : Adapter<AcceptDateProposalInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptDateProposalInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AcceptDateProposalInput,
  ) {
    writer.name("proposal_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.proposal_id)
    writer.name("date")
    // date and time go through AnyAdapter, so their JSON form follows the runtime type of the
    // value the model holds.
    AnyAdapter.toJson(writer, customScalarAdapters, value.date)
    writer.name("time")
    AnyAdapter.toJson(writer, customScalarAdapters, value.time)
  }
}
