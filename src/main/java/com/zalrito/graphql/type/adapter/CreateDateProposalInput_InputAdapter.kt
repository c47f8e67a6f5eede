/*
 * Writes a new date proposal: invitee_id, the venue as a nested object and the proposed times as
 * an array of objects; reading throws.
 */
package com.zalrito.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.obj
import com.zalrito.graphql.type.CreateDateProposalInput

object CreateDateProposalInput_InputAdapter : Adapter<CreateDateProposalInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateDateProposalInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateDateProposalInput,
  ) {
    writer.name("invitee_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.invitee_id)
    writer.name("venue")
    // obj() adds the braces that DateVenueInput_InputAdapter.toJson leaves out.
    DateVenueInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.venue)
    writer.name("proposed_times")
    // list() writes a JSON array of obj()-wrapped elements, so two times become [{...},{...}] and
    // an empty list becomes [].
    ProposedTimeInput_InputAdapter.obj().list().toJson(writer, customScalarAdapters, value.proposed_times)
  }
}
