/*
 * Writes a proposal cancellation input, which carries only proposal_id as a JSON string; fromJson
 * throws, so this type can only be sent.
 */
package com.zalrito.graphql.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.zalrito.graphql.type.CancelDateProposalInput

object CancelDateProposalInput_InputAdapter : Adapter<CancelDateProposalInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelDateProposalInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CancelDateProposalInput,
  ) {
    // No braces here; an obj() wrapper or the caller opens and closes the object.
    writer.name("proposal_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.proposal_id)
  }
}
